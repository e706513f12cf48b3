/*
 * A ValueEncoder exposed through a shared INSTANCE, whose encode accepts no input and always
 * throws. After INSTANCE is created, the static block builds a ModuleKey map for each
 * DEFAULT-scoped Binding numbered 1 through 7 and passes each map to unmodifiableCopy.
 */
package app.codec;

import static app.camera.CommonUtils.createTypeMapForN;
import static app.camera.CommonUtils.unmodifiableCopy;

public final class CodecRegistry7 implements app.encoding.ValueEncoder {
    /**
     * Static initializers run in textual order, so this field is set before the static block. A
     * failure in that block surfaces as ExceptionInInitializerError.
     */
    public static final CodecRegistry7 INSTANCE = new CodecRegistry7();

    static {
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(2, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(3, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(4, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(5, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(6, ScopeKind.DEFAULT)));
        unmodifiableCopy(createTypeMapForN(ModuleKey.class, new Binding(7, ScopeKind.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends in an exception: null values throw NullPointerException, others ClassCastException.
        if (value == null) {
            // A context that is not an EncoderContext fails this cast first, with ClassCastException.
            app.encoding.EncoderContext encoderContext = (app.encoding.EncoderContext) context;
            throw null;
        }
        // Non-null values reach this line without the context being read or cast.
        throw new ClassCastException();
    }
}
