/*
 * When the class loads, the static block builds one type map that binds ModuleKey.class to a
 * Binding tagged 1 in DEFAULT scope, and passes it through CommonUtils.unmodifiableCopy. INSTANCE
 * is the shared ValueEncoder instance.
 */
package app.codec;

import app.camera.CommonUtils;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;

public final class SingleEntryRegistrarC implements ValueEncoder {
   public static final SingleEntryRegistrarC INSTANCE = new SingleEntryRegistrarC();

   @Override
   public void encode(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class keyType1 = ModuleKey.class;
      ScopeKind scope1 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType1, new Binding(1, scope1)));
   }
}
