/*
 * Serves file requests from linked peers and decides which storage paths they may reach.
 * Construction starts the background loops, including the folder-watch loop that drains
 * messagesQueue, and subscribes to incoming file messages. Requests run as pending callbacks,
 * either launched at once or queued on taskQueue. Each callback's action returns a reply closure
 * built by b or c. checkAccess combines path rules with the all-files permission and posts a
 * throttled notification asking for that permission when it is missing.
 */
package app.androidlink.files

import android.app.PendingIntent
import android.content.Intent
import android.os.Environment
import androidx.core.app.NotificationCompat
import app.androidlink.R
import app.androidlink.files.FilesHost as LinkServiceHelper
import app.androidlink.files.FileReplyTask as SuspendDispatchTask
import app.storage.DevicePlace
import app.storage.Done
import app.storage.ErrorMessage
import app.storage.FileError
import app.storage.FileMessage
import app.storage.FileMessageCodec
import files.parentPath
import handlers.PeerCallback
import app.db.ChannelId
import intents.PermissionIntents
import jobs.ReplyJob
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.androidlink.link.BodyFilter
import app.androidlink.link.LinkManager2
import app.clock.CurrentTimeMillis as FingerprintLookup
import pending.PendingCallback
import input.PeerMessageHandler
import permissions.Permission
import refs.PeerMessageReference
import app.androidlink.files.PeerGoneHandler as PeerEventHandler
import tasks.StorageSyncStart
import app.transport.CancelAll
import transport.MessageDispatcher

internal class StorageAccessManager(
    internal val hub: LinkServiceHelper,
    internal val messages: LinkServiceHelper,
    internal val scope: CoroutineScope,
    internal val backgroundDispatcher: CoroutineDispatcher,
    fileWatchers: LinkServiceHelper,
    private val clock: FingerprintLookup,
) {

    /**
     * Both queues are unbounded, so trySend does not fail for lack of capacity while the channel
     * is open.
     */
    internal val taskQueue: Channel<QueuedCallback> = Channel(Int.MAX_VALUE)
    internal val messagesQueue: Channel<WatchEvent> = Channel(Int.MAX_VALUE)
    /**
     * Allows at most three concurrent holders.
     */
    internal val lockGate = Semaphore(3)

    init {
        // Both loops run on the background dispatcher for as long as the scope lives.
        scope.launch(backgroundDispatcher, block = StorageSyncStart(this, null, 18))
        scope.launch(backgroundDispatcher, block = FileWatchSync(this, fileWatchers))

        val transport = MessageDispatcher(
            FileMessageCodec,
            PeerCallback(29, this),
            PeerMessageReference(
                2,
                this,
                StorageAccessManager::class.java,
                "unreadable",
                "unreadable(Lapp/androidlink/link/domain/LinkPeer;Lapp/androidlink/link/domain/ControlMessage;)V",
                0,
                17
            )
        )

        // Registers the transport once for each message type the codec declares and collects the
        // registrations into one CancelAll.
        val parasiticSubscription = CancelAll(
            FileMessageCodec.types().mapTo(ArrayList()) {
                hub.begin(it, transport)
            }
        )

        // Also accepts raw bytes on the FILES channel and passes them through a BodyFilter to the
        // peer message handler.
        val clockSubscription = (hub.context as LinkManager2).connectorLinks.hub.addReceiver(
            ChannelId.FILES,
            BodyFilter(
                hub.context as LinkManager2,
                PeerMessageHandler(3, this)
            )::onBytes
        )

        listOf(
            parasiticSubscription,
            clockSubscription,
            hub.subscribeFlow(PeerEventHandler(8, this))
        )
    }

    /** Runs the pending action and its reply; a failing action is answered with a failure reply instead. */
    fun runPending(callback: PendingCallback) {
        // Only the action is guarded; an exception thrown by the returned reply itself is not
        // caught here.
        val reply = runCatching { callback.action() }
            .getOrElse { c(callback.peer, callback.id, FileError.Failed) }
        reply()
    }

    /**
     * Builds the reply for a finished request: a Done carrying the request id on success,
     * otherwise the generic failure reply from c.
     */
    fun b(peer: String, requestId: Int, success: Boolean): () -> Unit {
        if (success) {
            return SuspendDispatchTask(
                listOf(Done(requestId)),
                this,
                peer,
                24
            )
        } else {
            return c(peer, requestId, FileError.Failed)
        }
    }

    /**
     * Every error reply carries the request id and the error's label. An Access error is wrapped
     * in one more dispatch task around that reply.
     */
    fun c(peer: String, requestId: Int, error: FileError): () -> Unit {
        val action = SuspendDispatchTask(
            listOf(ErrorMessage(requestId, error.label)),
            this,
            peer,
            24
        )

        return if (error == FileError.Access) {
            SuspendDispatchTask(action, this, peer, 25)
        } else {
            action
        }
    }

    /** Returns null when the path may be accessed, otherwise the reason it may not. */
    fun checkAccess(path: String, modifying: Boolean): FileError? {
        // Path-rule rejections return Denied before the permission check, so a path that breaks
        // the rules never triggers the permission notification.
        val error = FileError.Denied
        if (!isAllowedPath(path)) return error
        if (modifying) {
            val normalized = path.trimEnd('/')
            // Modifying the storage roots or /sdcard/Android itself is refused, though their
            // contents may be modified.
            if (normalized == "/sdcard" || normalized == "/storage" || normalized == "/sdcard/Android") return error
            // For example, "/sdcard/Download/" is trimmed to "/sdcard/Download", whose parent is
            // "/sdcard", so "Download" is looked up in the protected names.
            if (parentPath(normalized) == "/sdcard") {
                val trimmed = normalized.trimEnd('/')
                if (DevicePlace.protectedDirs.contains(trimmed.substringAfterLast('/', trimmed))) return error
            }
            // The volume directories directly below /storage can be read but not modified.
            if (parentPath(normalized) == "/storage") return error
        }
        val granted = Environment.isExternalStorageManager()
        if (granted) {
            // Once the permission is granted, any earlier request notification with id 6 is
            // removed.
            messages.data.manager.cancel(6)
        }
        if (!granted) {
            val notifier = messages.data
            val now = notifier.clock()
            // asks for the all-files permission at most once a minute
            if (now - notifier.lastShownAt >= 60000L) {
                notifier.lastShownAt = now
                val intent = PermissionIntents.create(notifier.context, Permission.AllFiles)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val activity = PendingIntent.getActivity(
                    notifier.context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notification = NotificationCompat.Builder(notifier.context, "files")
                    .setSmallIcon(R.drawable.ic_android_link_small)
                    .setColor(notifier.context.getColor(R.color.notification_accent))
                    .setContentTitle(notifier.context.getString(R.string.files_access_title))
                    .setContentText(notifier.context.getString(R.string.files_access_text))
                    .setContentIntent(activity)
                    .setAutoCancel(true)
                    .setCategory("status")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build()
                // A failure to post the notification is swallowed, so the result is still Access.
                runCatching { notifier.manager.notify(6, notification) }
            }
            return FileError.Access
        } else {
            return null
        }
    }

    /**
     * Proxy requests start a reply job at once on the background dispatcher; all other requests
     * wait in taskQueue in arrival order.
     */
    fun e(pending: String, response: FileMessage, proxyRequest: Boolean, action: () -> () -> Unit) {
        val callback = PendingCallback(pending, response.id, action)

        if (proxyRequest) {
            scope.launch(backgroundDispatcher, block = ReplyJob(this, callback, null, 9))
            return
        }

        val queued = QueuedCallback(callback)
        taskQueue.trySend(queued)
    }

    /** Accepts absolute, normalized paths below /sdcard or a known /storage volume that are not hidden. */
    private fun isAllowedPath(path: String): Boolean {
        // Relative paths and paths containing NUL characters are rejected outright.
        if (!path.startsWith("/")) return false
        if (path.contains('\u0000')) return false
        val normalized = path.trimEnd('/')
        // Trailing slashes are dropped first; the leading empty segment is then dropped, so
        // "/storage/X/DCIM" gives ["storage", "X", "DCIM"]. An empty segment from "//", a "." or a
        // ".." rejects the path.
        val segments = normalized.split('/').drop(1)
        if (normalized.isNotEmpty() && segments.isNotEmpty()) {
            for (s in segments) {
                if (s.isEmpty() || s == "." || s == "..") {
                    return false
                }
            }
        }
        val underRoot = if (normalized == "/sdcard" || normalized.startsWith("/sdcard/") || normalized == "/storage") {
            true
        } else if (normalized.startsWith("/storage/")) {
            // segments[1] is the volume name, for example "X" in "/storage/X/DCIM".
            DevicePlace.volumeNames.matches(segments[1])
        } else {
            false
        }
        if (!underRoot) return false
        val relative = when {
            normalized.startsWith("/sdcard/") -> normalized.removePrefix("/sdcard/")
            // Strips the volume name too, so "/storage/X/DCIM" gives "DCIM" and a bare
            // "/storage/X" gives "". The roots "/sdcard" and "/storage" return true before the
            // hidden-path check.
            normalized.startsWith("/storage/") -> normalized.removePrefix("/storage/").substringAfter('/', "")
            else -> return true
        }
        return DevicePlace.hiddenPaths.none { DevicePlace.matches(relative, it) }
    }

    companion object {
        val DELAY_MILLIS = 300.milliseconds
    }
}
