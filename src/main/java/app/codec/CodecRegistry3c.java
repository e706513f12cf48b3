/*
 * A ValueEncoder exposed through a shared INSTANCE, whose encode always throws. Its static block
 * runs after INSTANCE is created and builds and copies ModuleKey maps for DEFAULT-scoped Bindings
 * 1, 2 and 3.
 */
package app.codec;

import static app.camera.CommonUtils.createTypeMapForN;
import static app.camera.CommonUtils.unmodifiableCopy;

public final class CodecRegistry3c implements app.encoding.ValueEncoder {
    public static final CodecRegistry3c INSTANCE = new CodecRegistry3c();

    static {
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(2, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(3, ScopeKind.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends in an exception: null values throw NullPointerException, others ClassCastException.
        if (value == null) {
            // A context that is not an EncoderContext throws ClassCastException here, before the
            // NullPointerException below is reached.
            app.encoding.EncoderContext encoderContext = (app.encoding.EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
