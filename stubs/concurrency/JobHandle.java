// Stand-in for kotlinx-coroutines' Job handle passed in as a parent (outside code).
package concurrency;

import kotlinx.coroutines.Job;

public final class JobHandle {
    public final Job job;

    public JobHandle(Job job) {
        this.job = job;
    }
}
