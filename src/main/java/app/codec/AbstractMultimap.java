/*
 * A multimap base class that builds its key-set and map views the first time they are asked for
 * and caches them in transient fields, so later calls return the same view object. Both view
 * builders cast this to ArrayListMultimap and wrap its backing map. equals, hashCode and toString
 * all work through the asMap view.
 */
package app.codec;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
   /**
    * Transient fields are left out of serialization, so after deserialization they start as null
    * and the getters build fresh views on the next call.
    */
   public transient MultimapValues valuesView;
   public transient MultimapKeySet keySetView;
   public transient MultimapAsMap asMapView;

   public AbstractMultimap() {
   }

   public AbstractMultimap(int unused) {
   }

   public final Map asMap() {
      MultimapAsMap view = this.asMapView;
      if (view == null) {
         ArrayListMultimap multimap = (ArrayListMultimap)this;
         view = new MultimapAsMap(multimap, multimap.map, 0);
         this.asMapView = view;
         return view;
      } else {
         return view;
      }
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof AbstractMultimap)) {
         return false;
      } else {
         AbstractMultimap otherMultimap = (AbstractMultimap)other;
         // Equality compares only the key-to-collection maps, so two multimaps holding the same
         // keys and value collections are equal whatever their class.
         return this.asMap().equals(otherMultimap.asMap());
      }
   }

   public final int hashCode() {
      return ((MultimapAsMap)this.asMap()).map.hashCode();
   }

   public final Set keySet() {
      MultimapKeySet view = this.keySetView;
      if (view == null) {
         ArrayListMultimap multimap = (ArrayListMultimap)this;
         view = new MultimapKeySet(multimap, multimap.map);
         this.keySetView = view;
         return view;
      } else {
         return view;
      }
   }

   public final String toString() {
      return ((MultimapAsMap)this.asMap()).map.toString();
   }
}
