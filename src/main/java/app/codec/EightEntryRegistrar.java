/*
 * When the class loads, the static block builds eight type maps. Each binds ModuleKey.class to a
 * Binding in DEFAULT scope, tagged 1 through 8, and each map is passed through
 * CommonUtils.unmodifiableCopy. INSTANCE is the shared ValueEncoder instance of this class.
 */
package app.codec;

import app.camera.CommonUtils;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;

public final class EightEntryRegistrar implements ValueEncoder {
   /**
    * This field is assigned before the static block below runs, because static initializers run in
    * source order.
    */
   public static final EightEntryRegistrar INSTANCE = new EightEntryRegistrar();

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
      // Each of the eight steps repeats this pattern: the key type and scope stay the same, and
      // the Binding's first argument goes up by one, from 1 to 8.
      Class keyType1 = ModuleKey.class;
      ScopeKind scope1 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType1, new Binding(1, scope1)));
      Class keyType2 = ModuleKey.class;
      ScopeKind scope2 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType2, new Binding(2, scope2)));
      Class keyType3 = ModuleKey.class;
      ScopeKind scope3 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType3, new Binding(3, scope3)));
      Class keyType4 = ModuleKey.class;
      ScopeKind scope4 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType4, new Binding(4, scope4)));
      Class keyType5 = ModuleKey.class;
      ScopeKind scope5 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType5, new Binding(5, scope5)));
      Class keyType6 = ModuleKey.class;
      ScopeKind scope6 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType6, new Binding(6, scope6)));
      Class keyType7 = ModuleKey.class;
      ScopeKind scope7 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType7, new Binding(7, scope7)));
      Class keyType8 = ModuleKey.class;
      ScopeKind scope8 = ScopeKind.DEFAULT;
      CommonUtils.unmodifiableCopy(CommonUtils.createTypeMapForN(keyType8, new Binding(8, scope8)));
   }
}
