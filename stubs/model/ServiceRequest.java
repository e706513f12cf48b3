// Stand-in for the messaging library's service bind request (outside code).
package model;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

public class ServiceRequest {
    /** Completes the request once; waiters are released then. */
    public static class Completion {
        private final CountDownLatch done = new CountDownLatch(1);
        public Object result;

        public void setResult(Object value) {
            if (done.getCount() > 0) {
                result = value;
                done.countDown();
            }
        }

        public void await() throws InterruptedException {
            done.await();
        }
    }

    public final Intent intent;
    public final Completion completion = new Completion();

    public ServiceRequest(Intent intent) {
        this.intent = intent;
    }
}
