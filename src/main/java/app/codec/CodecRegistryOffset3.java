package app.codec;

import static app.camera.CommonUtils.createTypeMapForN;
import static app.camera.CommonUtils.unmodifiableCopy;

/**
 * Binding ids start at 3 here, not 1: ids 3, 4 and 5, all DEFAULT scope.
 */
public final class CodecRegistryOffset3 implements app.encoding.ValueEncoder {
    public static final CodecRegistryOffset3 INSTANCE = new CodecRegistryOffset3();

    static {
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(3, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(4, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(5, ScopeKind.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends in an exception: null values throw NullPointerException, others ClassCastException.
        if (value == null) {
            // A context that is not an EncoderContext fails this cast first, with ClassCastException.
            app.encoding.EncoderContext encoderContext = (app.encoding.EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
