package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

/** Stands in for the datatransport runtime's upload job service (not served): there are no uploads here, so each job ends at once. */
class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
