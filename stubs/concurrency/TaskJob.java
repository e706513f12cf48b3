// Stand-in for the kotlinx-coroutines Job returned by launch (outside code).
package concurrency;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class TaskJob {
    public final Job job;

    public TaskJob(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
