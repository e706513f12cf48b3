package app.codec;

import app.camera.CommonUtils;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;

public final class SchemaRegistrarE implements ValueEncoder {
    public static final SchemaRegistrarE INSTANCE;

    // Every call ends in an exception: null throws NullPointerException, anything else ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // For a null value the context cast runs first, so a context that is not an
            // EncoderContext throws ClassCastException, not NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // Any exception in this block fails initialization of the whole class.
        SchemaRegistrarE instance = new SchemaRegistrarE();
        INSTANCE = instance;
        // Registers the field descriptor of ModuleKey.
        CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
    }
}
