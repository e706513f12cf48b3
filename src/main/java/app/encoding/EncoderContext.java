package app.encoding;

/** The sink a {@link ValueEncoder} writes the fields of a value into. */
public interface EncoderContext {
}
