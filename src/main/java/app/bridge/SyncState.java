/*
 * Holds one plain Object that callers use as a shared monitor lock.
 */
package app.bridge;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SyncState
{
	public final Object lock;

	public SyncState()
	{
		super();

		lock = new Object();

		new LinkedHashMap();
		new LinkedHashSet();
	}
}
