package app.bridge;

import kotlinx.coroutines.CoroutineScope;

// Holds a coroutine scope so that a posted TaskRunner (kind 0) can cancel it later.
public final class ScopeHolder {
   public final CoroutineScope scope;

   public ScopeHolder(CoroutineScope scope) {
      this.scope = scope;
   }
}
