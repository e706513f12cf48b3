/*
 * When the class loads, the static block builds three type maps. Each binds ModuleKey.class to a
 * Binding in DEFAULT scope, tagged 1 through 3, and each is passed through
 * CommonUtils.unmodifiableCopy. INSTANCE is the shared ValueEncoder instance.
 */
package app.codec;

import app.camera.CommonUtils;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;

public final class ThreeEntryRegistrarC implements ValueEncoder {
   /**
    * This field is assigned before the static block runs, because static initializers run in
    * source order.
    */
   public static final ThreeEntryRegistrarC INSTANCE = new ThreeEntryRegistrarC();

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
      Class keyType2 = ModuleKey.class;
      ScopeKind scope2 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType2, new Binding(2, scope2)));
      Class keyType3 = ModuleKey.class;
      ScopeKind scope3 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType3, new Binding(3, scope3)));
   }
}
