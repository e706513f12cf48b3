package app.codec;

import static app.camera.CommonUtils.createTypeMapForN;
import static app.camera.CommonUtils.unmodifiableCopy;

/**
 * Same shape as the other registries, with the single binding id 1, DEFAULT scope.
 */
public final class CodecRegistry1 implements app.encoding.ValueEncoder {
    public static final CodecRegistry1 INSTANCE = new CodecRegistry1();

    static {
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends in an exception: null values throw NullPointerException, others ClassCastException.
        if (value == null) {
            // A context that is not an EncoderContext fails this cast first.
            app.encoding.EncoderContext encoderContext = (app.encoding.EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
