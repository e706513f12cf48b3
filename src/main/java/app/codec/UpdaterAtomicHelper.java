/*
 * An AtomicHelper built on AtomicReferenceFieldUpdater objects, one for each field it touches: a
 * Waiter's thread and next link, and a ConnectionManager's waiters list, listeners list and value.
 * The take methods swap a list head for a sentinel in one atomic step, the put methods make
 * ordered lazy writes, and the cas methods compare-and-set. Together these let callers change the
 * shared fields without locks.
 */
package app.codec;

import app.internal.AtomicHelper;
import app.support.FieldUpdaters;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends AtomicHelper {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater waitersUpdater;
   public final AtomicReferenceFieldUpdater listenersUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public UpdaterAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.waitersUpdater = waitersUpdater;
      this.listenersUpdater = listenersUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public Listener takeListeners(ConnectionManager manager) {
      // getAndSet returns the old head and installs Listener.EMPTY in the same atomic step, so no
      // listener added at the same moment is either lost or handed out twice.
      return (Listener)this.listenersUpdater.getAndSet(manager, Listener.EMPTY);
   }

   @Override
   public Waiter takeWaiters(ConnectionManager manager) {
      // This is the same atomic swap for the waiter list, which leaves Waiter.TOMBSTONE as the new
      // head.
      return (Waiter)this.waitersUpdater.getAndSet(manager, Waiter.TOMBSTONE);
   }

   @Override
   public void putNext(Waiter waiter, Waiter next) {
      // lazySet is an ordered write without a full fence, so other threads may see the new link a
      // little later than a plain volatile write would show it.
      this.nextUpdater.lazySet(waiter, next);
   }

   @Override
   public void putThread(Waiter waiter, Thread thread) {
      this.threadUpdater.lazySet(waiter, thread);
   }

   @Override
   public boolean casListeners(ConnectionManager manager, Listener expect, Listener update) {
      // This returns true only if the field still held expect and now holds update; otherwise the
      // field is left unchanged.
      return FieldUpdaters.compareAndSet(this.listenersUpdater, manager, expect, update);
   }

   @Override
   public boolean casValue(ConnectionManager manager, Object expect, Object update) {
      return FieldUpdaters.compareAndSet(this.valueUpdater, manager, expect, update);
   }

   @Override
   public boolean casWaiters(ConnectionManager manager, Waiter expect, Waiter update) {
      return FieldUpdaters.compareAndSet(this.waitersUpdater, manager, expect, update);
   }
}
