package app.codec;

import java.util.concurrent.Executor;

public final class Listener {
   /**
    * Sentinel with no task and no executor. takeListeners installs it, so it marks the list as
    * taken.
    */
   public static final Listener EMPTY = new Listener();
   public final Runnable task;
   public final Executor executor;
   /**
    * Link to the next node. It is left mutable so nodes can be chained after they are built.
    */
   public Listener next;

   public Listener() {
      this.task = null;
      this.executor = null;
   }

   public Listener(Executor executor, Runnable task) {
      this.task = task;
      this.executor = executor;
   }
}
