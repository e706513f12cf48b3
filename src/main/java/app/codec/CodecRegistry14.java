/*
 * A ValueEncoder exposed through a shared INSTANCE, whose encode accepts no input and always
 * throws. When the class initializes, it first creates INSTANCE and then runs the static block.
 * That block makes the same pair of calls fourteen times. Each time it builds a map from ModuleKey
 * to a DEFAULT-scoped Binding, numbered 1 through 14, and passes the map to unmodifiableCopy.
 */
package app.codec;

import static app.camera.CommonUtils.createTypeMapForN;
import static app.camera.CommonUtils.unmodifiableCopy;

public final class CodecRegistry14 implements app.encoding.ValueEncoder {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the static block runs.
     * Any exception thrown in that block makes class initialization fail with
     * ExceptionInInitializerError.
     */
    public static final CodecRegistry14 INSTANCE = new CodecRegistry14();

    static {
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(2, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(3, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(4, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(5, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(6, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(7, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(8, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(9, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(10, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(11, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(12, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(13, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(14, ScopeKind.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends in an exception: null values throw NullPointerException, others ClassCastException.
        if (value == null) {
            // If context is not an EncoderContext, this cast throws ClassCastException before the
            // NullPointerException below is reached.
            app.encoding.EncoderContext encoderContext = (app.encoding.EncoderContext) context;
            throw null;
        }
        // Non-null values land here without the context ever being read or cast, whatever its
        // type.
        throw new ClassCastException();
    }
}
