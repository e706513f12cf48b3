/*
 * Exposes a singleton ValueEncoder whose static initialiser builds three ModuleKey descriptor maps
 * numbered 1 to 3 with ScopeKind.DEFAULT. encode never completes normally.
 */
package app.codec;

import app.camera.CommonUtils;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;

public final class SchemaRegistrarQ implements ValueEncoder {
    public static final SchemaRegistrarQ INSTANCE;

    // Every call ends in an exception: null throws NullPointerException, anything else ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // Because the cast comes before the throw, a non-null context of the wrong type gives
            // ClassCastException, not NullPointerException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        SchemaRegistrarQ instance = new SchemaRegistrarQ();
        INSTANCE = instance;
        // Registers the field descriptors of ModuleKey.
        CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(ModuleKey.class, new Binding(1, ScopeKind.DEFAULT)));
        // The returned copies are discarded, and these calls run once, at class initialisation.
        CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(ModuleKey.class, new Binding(2, ScopeKind.DEFAULT)));
        CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(ModuleKey.class, new Binding(3, ScopeKind.DEFAULT)));
    }
}
