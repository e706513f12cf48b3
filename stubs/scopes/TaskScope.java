// Stand-in for kotlinx-coroutines' CoroutineScope under its renamed name (outside code).
package scopes;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
