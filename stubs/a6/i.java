// Stand-in for the transport runtime's creation-context factory (outside code).
package a6;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;

public class i {
    public Context context;
    public e1.b_2 wallClock;
    public e1.b_2 monotonicClock;
    public int mode;

    public i(Context context, e1.b_2 wallClock, e1.b_2 monotonicClock, int mode) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.mode = mode;
    }

    /** Schedules an upload job for the transport context; one already pending is kept unless force is set. */
    public void D(j transportContext, int attempt, boolean force) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = Objects.hash(context.getPackageName(), transportContext.backendName, transportContext.priority);
        // Unlike the transport runtime, which keeps a pending job only if its attempt number is at
        // least this one, this stub keeps any pending job.
        if (!force && scheduler.getPendingJob(jobId) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", transportContext.backendName);
        extras.putInt("priority", transportContext.priority);
        extras.putInt("attemptNumber", attempt);
        scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, JobInfoSchedulerService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build());
    }
}
