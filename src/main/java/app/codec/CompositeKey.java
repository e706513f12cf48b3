/*
 * An immutable key built from a KeyBuilder's key and count. Two keys are equal when both fields
 * are equal, with nulls allowed, and hashCode uses the same fields, so equal keys always hash
 * alike.
 */
package app.codec;

import app.model.KeyBuilder;
import com.google.common.base.Objects;
import java.util.Arrays;

public final class CompositeKey {
   public final KeyPart key;
   public final Integer count;

   public CompositeKey(KeyBuilder builder) {
      this.key = (KeyPart)builder.key;
      this.count = (Integer)builder.count;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof CompositeKey)) {
         return false;
      } else {
         CompositeKey otherKey = (CompositeKey)other;
         return Objects.equal(this.key, otherKey.key) && Objects.equal(this.count, otherKey.count) && Objects.equal(null, null) && Objects.equal(null, null);
      }
   }

   public int hashCode() {
      // Keep this field list matched to equals, or equal keys could land in different hash
      // buckets.
      return Arrays.hashCode(new Object[]{this.key, this.count, null, null});
   }
}
