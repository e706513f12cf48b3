// Stand-in for Firebase datatransport's JobInfoSchedulerService (outside code).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // The upload itself belongs to the transport host; the job is then finished on the main thread.
        new Handler(Looper.getMainLooper()).post(new app.worker.TaskRunnable(21, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
