// Stand-in for DataStore's atomic counter box (outside code).
package util;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterBox {
    public final AtomicInteger count = new AtomicInteger(0);
}
