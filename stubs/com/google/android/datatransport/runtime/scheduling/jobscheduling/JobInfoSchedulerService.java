// Stand-in for Firebase datatransport's JobInfoSchedulerService (outside code).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        throw new UnsupportedOperationException("gap");
    }
}
