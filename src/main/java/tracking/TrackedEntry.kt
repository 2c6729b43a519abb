package tracking

import kotlinx.coroutines.Job

/** A session a store tracks while it is enabled, with the job that serves it. */
class TrackedEntry(val id: String, val job: Job)
