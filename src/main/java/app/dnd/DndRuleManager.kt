package app.dnd

import android.app.Application
import android.app.AutomaticZenRule
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import android.content.Context
import android.net.Uri
import android.service.notification.Condition
import android.service.notification.ZenPolicy
import androidx.core.content.edit
import androidx.core.net.toUri
import app.androidlink.MainActivity
import app.androidlink.actions2.AppEventReceiver
import app.androidlink.R

/**
 * Owns the "Mac focus" Automatic Zen Rule. Created lazily and reused via its
 * persisted id.
 */
internal class DndRuleManager(
    val application: Application,
    private val bus: kotlinx.coroutines.CoroutineScope,
) {
    var callback: app.androidlink.messages.LinkManager? = null

    /** The link settings, where each peer's do-not-disturb settings are kept. */
    lateinit var preferences: prefs.SettingsStore

    val notificationManager =
        application.getSystemService(NotificationManager::class.java)!!
    private val prefs = application.getSharedPreferences("dnd", Context.MODE_PRIVATE)

    /** The rule id, creating the rule when it is missing. */
    fun ensureRule(): String {
        // A stored id counts only while the system still has that rule. If the rule has been
        // removed, this falls through and a new rule is created.
        prefs.getString("rule", null)?.takeIf { id ->
            notificationManager.getAutomaticZenRule(id) != null
        }?.let { return it }

        // The rule is enabled on creation with the priority filter, allowing alarms and media.
        // focusUri must stay fixed so each rule created here carries the same condition.
        val rule = AutomaticZenRule(
            application.getString(R.string.dnd_rule_name),
            null, // no owner service
            ComponentName(application, MainActivity::class.java),
            focusUri,
            ZenPolicy.Builder().allowAlarms(true).allowMedia(true).build(),
            NotificationManager.INTERRUPTION_FILTER_PRIORITY,
            true,
        )
        val id = notificationManager.addAutomaticZenRule(rule)
        // Persisting the new id lets later calls reuse this rule instead of adding another.
        prefs.edit { putString("rule", id) }
        return id
    }

    /** Turns the rule on or off as the Mac's focus is; without policy access the rule stays as it was. */
    fun follow(on: Boolean) {
        if (!notificationManager.isNotificationPolicyAccessGranted) return
        val state = if (on) Condition.STATE_TRUE else Condition.STATE_FALSE
        notificationManager.setAutomaticZenRuleState(ensureRule(), Condition(focusUri, application.getString(R.string.dnd_rule_name), state))
    }

    /**
     * Hands [callback] the phone's do-not-disturb as the system has it now (SuspendTask kind 13,
     * through ScreenStateUpdate kind 1):
     * any filter other than "all" is on; it is settable while the app has policy access.
     */
    fun checkFilter() {
        if (callback == null) return
        app.androidlink.coroutine.SuspendTask(this, null, 13).invokeSuspend(Unit)
    }

    /** Where AppEventReceiver kind 7 runs [publish]. */
    val scope: kotlinx.coroutines.CoroutineScope get() = bus

    /** The system's do-not-disturb changed: its state goes to the link ([checkFilter]). */
    fun publish() = checkFilter()

    init {
        // Each change of the phone's do-not-disturb (the user, the tile, the zen rule) and of the
        // app's access to it (granted later in the system settings) is checked.
        val receiver = AppEventReceiver(7, this)
        val filter = IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)
        filter.addAction(NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED)
        ContextCompat.registerReceiver(
            application, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    companion object {
        val focusUri: Uri = "androidlink://dnd/mac-focus".toUri()
    }
}
