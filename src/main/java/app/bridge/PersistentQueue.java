package app.bridge;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A string queue kept in SharedPreferences under key: TaskRunner kind 26 writes every item, each
 * followed by separator. items is also the monitor that guards the queue.
 */
public final class PersistentQueue {
   public final Object items;
   public final Object preferences;
   public final Object key;
   public final Object separator;

   public PersistentQueue(SharedPreferences preferences, String key, String separator) {
      this.items = new ArrayDeque<String>();
      this.preferences = preferences;
      this.key = key;
      this.separator = separator;
   }
}
