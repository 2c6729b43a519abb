package app.messaging2

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

/**
 * Stands in for play-services-cloud-messaging's connection to Google Play services' messenger
 * (not served, and there are no Play services here): it takes every request and fails it as the
 * client does on a phone without them, SERVICE_NOT_AVAILABLE.
 */
class PermissionHost(@Suppress("unused") private val client: MessengerIpcClient) {
    fun trySend(request: PendingRequest): Boolean {
        request.completion.trySetException(IOException("SERVICE_NOT_AVAILABLE"))
        return true
    }
}

/** Stands in for play-services-cloud-messaging's request to Play services (not served): the task its answer completes. */
class PendingRequest {
    val completion = TaskCompletionSource<Any?>()
}
