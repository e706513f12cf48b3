// Stand-in for DataStore's atomic counter box (outside code).
package util;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterBox {
    public final AtomicInteger count;

    public CounterBox() {
        this(new AtomicInteger(0));
    }

    public CounterBox(AtomicInteger count) {
        this.count = count;
    }
}
