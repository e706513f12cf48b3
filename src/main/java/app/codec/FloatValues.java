/*
 * An immutable holder that copies five Float fields from a FloatFields object, casting each one. A
 * null source field stays null, because casting null to Float succeeds.
 */
package app.codec;

import app.bridge.FloatFields;

public final class FloatValues {
   public final Float first;
   public final Float second;
   public final Float third;
   public final Float fourth;
   public final Float fifth;

   public FloatValues(FloatFields fields) {
      this.first = (Float)fields.first;
      this.second = (Float)fields.second;
      this.third = (Float)fields.third;
      this.fourth = (Float)fields.fourth;
      this.fifth = (Float)fields.fifth;
   }
}
