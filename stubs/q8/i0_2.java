// Stand-in for the messaging library's service bind request (outside code).
package q8;

import java.util.concurrent.CountDownLatch;

public class i0_2 {
    public static class Completion {
        private final CountDownLatch done = new CountDownLatch(1);
        public Object result;

        public void d(Object value) {
            if (done.getCount() > 0) {
                result = value;
                done.countDown();
            }
        }

        public void await() throws InterruptedException {
            done.await();
        }
    }

    public final Completion b = new Completion();
}
