package peer

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.androidlink.R
import app.androidlink.remotecamera.adapters.WatchNoticeActivity
import app.androidlink.remotecamera.adapters.WatchService
import camera.CameraInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Asks the user to accept an incoming camera request.
 *
 * Posts a call-category notification whose full-screen intent opens
 * [WatchNoticeActivity]; while the screen is off or locked, the activity is
 * also started directly when "draw over other apps" has been granted.
 * [awaitCallReply] waits up to [TIMEOUT_MS] for the answer.
 */
class CameraRequestNotifier(@JvmField val context: Context) {
    /**
     * The channel is created once, when this object is built. HIGH importance lets the call
     * notification appear as a heads-up.
     */
    val notificationManager =
        context.getSystemService(NotificationManager::class.java)!!.apply {
            createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.cameras_request_channel),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
            )
        }
    val powerManager = context.getSystemService(PowerManager::class.java)!!
    val keyguardManager = context.getSystemService(KeyguardManager::class.java)!!

    /** The request currently being asked about, or null. */
    val callState = MutableStateFlow<CameraInfo?>(null)

    /** Callback handed in with the latest request. */
    var callback: () -> Unit = {}

    val callFlow: StateFlow<CameraInfo?> = callState.asStateFlow()

    /** Completed with the user's answer while a request is pending. */
    var pendingReply: CompletableDeferred<Boolean>? = null

    /** Whether the screen was off or locked when the request arrived. */
    @JvmField
    @Volatile
    var screenLocked = false

    /**
     * Publishes [peer] as the current request and, unless it is trusted,
     * shows the prompt and suspends until the user answers or [TIMEOUT_MS]
     * passes. Returns whether the request was accepted; a refused or
     * unanswered request is cleared from [callState].
     */
    suspend fun awaitCallReply(peer: CameraInfo, callback: () -> Unit): Boolean {
        this.callback = callback
        // The peer is published before the trusted check, so trusted peers also appear in callFlow
        // and stay there.
        callState.value = peer
        // Trusted peers never see a prompt — stay foreground and accept.
        if (peer.trusted) {
            // The trusted path returns at once. No reply is created, no prompt is posted, and
            // callState keeps the peer.
            context.startForegroundService(Intent(context, WatchService::class.java))
            return true
        }

        val deferred = CompletableDeferred<Boolean>()
        // The UI completes this with the user's answer. It is reset to null once the wait ends,
        // whatever the outcome.
        pendingReply = deferred
        // Either the screen being off or the keyguard being locked counts as locked. This decides
        // whether the activity is also started directly.
        screenLocked = !powerManager.isInteractive ||
                keyguardManager.isKeyguardLocked

        val noticeIntent = Intent(context, WatchNoticeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT means each new request reuses the same
        // PendingIntent. FLAG_IMMUTABLE stops receivers from altering the intent.
        val fullScreen = PendingIntent.getActivity(
            context,
            0,
            noticeIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_android_link_small)
            .setColor(context.getColor(R.color.notification_accent))
            .setContentTitle(
                context.getString(
                    R.string.cameras_request_title,
                    peer.name,
                ),
            )
            .setContentText(context.getString(R.string.cameras_request_text))
            .setCategory(Notification.CATEGORY_CALL)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentIntent(fullScreen)
            .setFullScreenIntent(fullScreen, true)
            .setAutoCancel(true)
            .build()
        // The fixed ID means a newer request replaces any earlier prompt rather than stacking.
        notificationManager.notify(NOTIFICATION_ID, notification)

        // Locked + overlay granted: open the notice directly as well.
        if (screenLocked && Settings.canDrawOverlays(context)) {
            // A failed direct start is ignored. The notification and its full-screen intent remain
            // the fallback.
            runCatching {
                context.startActivity(
                    Intent(context, WatchNoticeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }

        // A timeout gives null and a refusal gives false; both end as false. Only an explicit true
        // accepts.
        val accepted = withTimeoutOrNull(TIMEOUT_MS) { deferred.await() } == true
        pendingReply = null
        // The notification is cancelled on every outcome. Auto-cancel only covers a tap.
        notificationManager.cancel(NOTIFICATION_ID)
        // On acceptance callState keeps the peer for the session that follows.
        if (!accepted) callState.value = null
        return accepted
    }

    private companion object {
        const val CHANNEL_ID = "cameras-request"
        const val NOTIFICATION_ID = 11

        /** How long the user has to answer a request. */
        const val TIMEOUT_MS = 45_000L
    }
}
