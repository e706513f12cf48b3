package app.bridge;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Small callbacks merged into one class; kind selects which one runs on the captured target.
public final class JobFutureCallbacks implements Function1 {
   public final int kind;
   public final Object target;

   public JobFutureCallbacks(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 12 is a job completion handler that settles the captured completer: a normal completion
    * sets null, a cancellation cancels, and any other cause fails the future with that cause.
    */
   @Override
   public Object invoke(Object cause) {
      switch (this.kind) {
         case 12: {
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target;
            if (cause == null) {
               completer.set(null);
            } else if (cause instanceof CancellationException) {
               completer.setCancelled();
            } else {
               completer.setException((Throwable) cause);
            }
            return Unit.INSTANCE;
         }
         default:
            throw new UnsupportedOperationException("gap");
      }
   }

   // Async function body: the job it is given, as a future that settles when the job completes
   // (TaggedDispatcher kind 0 registers kind 12 on the job).
   public Object asFuture(Object input) {
      return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new app.camera.TaggedDispatcher(0, input));
   }
}
