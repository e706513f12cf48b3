package app.encoding;

/** Encodes one value into the given context (an {@link EncoderContext}). */
public interface ValueEncoder {
    void encode(Object value, Object context);
}
