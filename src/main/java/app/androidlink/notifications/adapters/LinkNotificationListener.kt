/*
 * Turns system notification callbacks into app work. Each posted notification first goes to the
 * container's call relay, is then built into a DeviceNotification, and is handed to a DispatchTask
 * on the main thread. Each removal posts one NotificationTask to the main thread and queues a
 * second one on the worker executor. Chat-app notifications come back through
 * notifyDispatchFinished, which runs a package check and then queues a DispatchTask on the same
 * worker.
 */
package app.androidlink.notifications.adapters

import android.app.Notification
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import app.androidlink.app.AndroidLinkApp
import app.androidlink.app.AppContainer
import app.androidlink.appinfo.NotificationSyncTask
import app.androidlink.appinfo.NotificationTask
import app.api.DispatchTask
import app.messaging.filter.DeviceNotification
import app.messaging.filter.MessagingAppRegistry
import app.messaging.filter.NotificationAction
import app.messaging.filter.NotificationItem
import app.messaging.filter.NotificationTypes
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Returns the text stored under key, or null when it is missing or only whitespace, so callers can
 * chain fallbacks with ?:. For example, "  " gives null.
 */
fun extractText(key: String, bundle: Bundle): String? {
    val csq = bundle.getCharSequence(key)
    if (csq != null) {
        val text = csq.toString()
        if (text.isNotBlank()) return text
    }
    return null
}

class LinkNotificationListener : NotificationListenerService() {

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    /**
     * Tasks posted here run on the main thread, in the order they were posted.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a single thread, queued tasks run one at a time in the order they were submitted, and
     * never on the main thread.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Read from the application on every access; the cast requires the service's application to be
     * an AndroidLinkApp.
     */
    val appComponents: AppContainer
        get() = (application as AndroidLinkApp).container

    /** The container, for the Kotlin callers that ask for it as a call. */
    @JvmName("appComponentsOf")
    fun getAppComponents(): AppContainer = appComponents

    /** The parts the snapshot reads (the container's notification filter). */
    fun appGraph(): AppContainer = appComponents

    /** [sbn] as the relay sends it. */
    fun toDeviceNotification(sbn: StatusBarNotification): DeviceNotification = buildNotificationData(sbn)

    override fun onListenerConnected() {
        mainHandler.post(NotificationSyncTask(this, 1))
    }

    override fun onListenerDisconnected() {
        mainHandler.post(NotificationSyncTask(this, 0))
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        appComponents.callRelay.onPosted(sbn) // a call goes to the Macs as call.update (calls.CallRelay)
        val container = appComponents
        val notification = buildNotificationData(sbn)
        // The conversion runs on the callback thread before posting, so the task receives the
        // value that is already built.
        mainHandler.post(DispatchTask(this, notification, sbn, 9))
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        mainHandler.post(
            NotificationTask(this, sbn, 0)
        )
        // runCatching absorbs the RejectedExecutionException thrown once onDestroy has shut the
        // executor down; the main-thread task above is still posted.
        runCatching {
            executor.execute(
                NotificationTask(this, sbn, 1)
            )
        }
    }

    /** Hands [sbn] of a chat app on to the chats reader (messages.db), on the worker thread. */
    fun processNotification(sbn: StatusBarNotification) {
        // Returns before the label lookup when the check on the package name is false.
        val allowed = appComponents.deviceDispatcher.h(sbn.packageName)
        if (!allowed) return
        val appName = appComponents.storageHelper.getAppLabel(sbn.packageName)
        runCatching {
            executor.execute(DispatchTask(this, sbn, appName))
        }
    }

    /**
     * Called once the relay is done with a posted notification (sent to the Macs or left off):
     * it then goes on to the texts reader, as the notifications found at connect do.
     */
    fun notifyDispatchFinished(sbn: StatusBarNotification) {
        processNotification(sbn)
    }

    override fun onDestroy() {
        // Already queued tasks still run, but any later execute call throws, and the runCatching
        // wrappers absorb that.
        executor.shutdown()
        super.onDestroy()
    }

    fun buildNotificationData(sbn: StatusBarNotification): DeviceNotification {
        val n = sbn.notification
        val extras = n.extras
        val pkg = sbn.packageName
        val appLabel = appComponents.storageHelper.getAppLabel(sbn.packageName)
        val rawTitle = extractText(Notification.EXTRA_TITLE, extras)
        // EXTRA_TITLE_BIG is used only when EXTRA_TITLE is missing or blank.
        val title = rawTitle ?: extractText(Notification.EXTRA_TITLE_BIG, extras)
        // The expanded text is preferred, and the short EXTRA_TEXT is the fallback.
        val body = extractText(Notification.EXTRA_BIG_TEXT, extras)
            ?: extractText(Notification.EXTRA_TEXT, extras)
        val subText = extractText(Notification.EXTRA_SUB_TEXT, extras)
        // A `when` of 0 or less counts as unset and falls back to the post time; for example,
        // when=0 and postTime=1500 gives 1500.
        val whenTs = if (n.`when` > 0) n.`when` else sbn.postTime
        // Failures such as NameNotFoundException give a null version instead of an exception.
        val versionCode: Long? = runCatching {
            @Suppress("DEPRECATION")
            appComponents.storageHelper.application.packageManager
                .getPackageInfo(pkg, 0).longVersionCode
        }.getOrNull()
        val cat = n.category
        val hasMessages = extras.containsKey(Notification.EXTRA_MESSAGES)
        // Case-sensitive substring match on the template class name, checked under both the
        // framework key and the compat key.
        val isMsgTemplate = arrayOf(
            Notification.EXTRA_TEMPLATE,
            "androidx.core.app.extra.COMPAT_TEMPLATE"
        ).any { key ->
            extras.getString(key)?.contains(
                "MessagingStyle", ignoreCase = false
            ) == true
        }
        // Default SMS and dialer apps always count as messaging sources
        val defaultApps = listOfNotNull(
            runCatching { Telephony.Sms.getDefaultSmsPackage(this) }.getOrNull(),
            runCatching {
                getSystemService(TelecomManager::class.java)?.defaultDialerPackage
            }.getOrNull(),
        ).toCollection(LinkedHashSet())
        // Any one of these five signals is enough to mark the notification as messaging.
        val isMessaging = cat in NotificationTypes.messagingCategories ||
            hasMessages || isMsgTemplate ||
            pkg in defaultApps ||
            MessagingAppRegistry.appsByPackage.containsKey(pkg)
        val actions = n.actions ?: emptyArray()
        val mappedActions = actions.mapIndexed { index, action ->
            val remoteInput = action.remoteInputs?.firstOrNull { it.allowFreeFormInput }
            // index is the action's position in n.actions, and a missing title becomes "".
            NotificationAction(
                index = index, title = action.title?.toString() ?: "",
                placeholder = remoteInput?.label?.toString(),
                input = remoteInput != null,
            )
        }
        val item = NotificationItem(
            key = sbn.key,
            app = pkg,
            appName = appLabel,
            title = title,
            text = body,
            subText = subText,
            `when` = whenTs,
            appVersion = versionCode,
            actions = mappedActions,
            messaging = isMessaging,
        )
        // groupSummary is a test of the FLAG_GROUP_SUMMARY bit, and skipReason comes from the
        // container's filter.
        return DeviceNotification(
            item = item,
            ongoing = sbn.isOngoing,
            groupSummary = (n.flags and Notification.FLAG_GROUP_SUMMARY) != 0,
            skipReason = appComponents.notificationFilter.skipReason(sbn),
        )
    }
}
