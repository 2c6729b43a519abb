package service

import android.content.Intent

/**
 * Stands in for firebase-messaging's EnhancedIntentService (firebase-messaging is not in this
 * build): a service whose intents are handled off the main thread; DispatchTask kind 1 runs one
 * intent through [receive] and then completes the start's task.
 */
fun interface ShareReceiver {
    fun receive(intent: Intent)
}
