/*
 * A multimap that keeps, for each key, an ArrayList of its values in insertion order, with
 * duplicates allowed. totalSize counts every stored value across all keys.
 */
package app.codec;

import app.camera.CameraCallbacks;
import app.diagnostics.Diagnostics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayListMultimap extends AbstractMultimap implements Serializable {
   public transient int totalSize;
   public final transient BackingMap map;

   public ArrayListMultimap() {
      super(0);
      BackingMap backingMap = new BackingMap();
      if (backingMap.isEmpty()) {
         this.map = backingMap;
      } else {
         CameraCallbacks.unsupported();
         throw null;
      }
   }

   public void clear() {
      BackingMap backingMap = this.map;
      Iterator iterator = backingMap.values().iterator();

      // Each value list is cleared before the map is cleared, so a list that a caller still holds
      // also ends up empty.
      while(iterator.hasNext()) {
         ((Collection)iterator.next()).clear();
      }

      backingMap.clear();
      this.totalSize = 0;
   }

   public boolean put(Object key, Object value) {
      BackingMap backingMap = this.map;
      Collection values = (Collection)backingMap.get(key);
      if (values == null) {
         // A key's list is created with its first value, at capacity 3. For example, put(a, x)
         // twice leaves one key, a list of two entries, and totalSize 2.
         ArrayList list = new ArrayList(3);
         if (list.add(value)) {
            ++this.totalSize;
            backingMap.put(key, list);
            return true;
         } else {
            Diagnostics.reportError("New Collection violated the Collection spec");
            return false;
         }
      } else if (values.add(value)) {
         ++this.totalSize;
         return true;
      } else {
         return false;
      }
   }
}
