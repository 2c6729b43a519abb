package calls

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.media.AudioManager
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.util.Base64
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import app.androidlink.calllog.AudioRouteManager
import app.androidlink.link.LinkHost
import app.platform.ShareCallbacks
import app.transport.Cancellable
import java.io.ByteArrayOutputStream
import java.util.EnumMap

/**
 * The calls the notification listener sees (category CALL), relayed to the linked Macs as
 * `call.update` and `call.ended`; and the Macs' `call.command` (PeerMessageRouter kind 5) applied
 * through the call notification's actions and the audio manager.
 */
class CallRelay(
    @JvmField val channel: LinkHost,
    @JvmField val audio: AudioRouteManager,
    @JvmField val appName: (String) -> String,
    @JvmField val context: Context,
) {
    /** A call as last posted, its notification's actions, and what the Macs set on it. */
    class Entry(val intents: Map<CallAction, PendingIntent>, val call: PhoneCall, val isSilent: Boolean, val muted: Boolean)

    /**
     * The calls shown now, by notification key: the container's `lockManager.entries` and
     * `sensorWatcher.cache` that appinfo.NotificationTask clears when a call's notification goes.
     */
    val entries: MutableMap<String, Entry> = java.util.concurrent.ConcurrentHashMap()
    val cache: MutableMap<String, Entry> get() = entries
    /** The ringer a Silence muted (`sensorWatcher.owner`). */
    val owner: AudioRouteManager get() = audio

    @JvmField val subscription: Cancellable = ShareCallbacks.subscribe(channel, CallMessageCodec) { _, message ->
        if (message is Command) command(message.command)
        Unit
    }

    /** A posted notification: a call's goes to the Macs as `call.update`. */
    fun onPosted(sbn: StatusBarNotification) {
        val n = sbn.notification
        if (n.category != Notification.CATEGORY_CALL) return
        val extras = n.extras
        val intents = EnumMap<CallAction, PendingIntent>(CallAction::class.java)
        // A CallStyle notification carries its answer, decline and hang-up intents; other call apps only actions.
        extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)?.let { intents[CallAction.Answer] = it }
        extras.getParcelable(Notification.EXTRA_DECLINE_INTENT, PendingIntent::class.java)?.let { intents[CallAction.Decline] = it }
        extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent::class.java)?.let { intents[CallAction.Hangup] = it }
        for (action in n.actions.orEmpty()) {
            val title = action.title?.toString()?.lowercase() ?: ""
            val kind = when {
                action.semanticAction == Notification.Action.SEMANTIC_ACTION_CALL || "answer" in title -> CallAction.Answer
                "decline" in title || "reject" in title -> CallAction.Decline
                "hang up" in title || "end call" in title -> CallAction.Hangup
                action.semanticAction == Notification.Action.SEMANTIC_ACTION_MUTE || "mute" in title -> CallAction.Mute
                "speaker" in title -> CallAction.Speaker
                else -> null
            }
            if (kind != null && action.actionIntent != null) intents.putIfAbsent(kind, action.actionIntent)
        }
        // EXTRA_CALL_TYPE: 1 incoming, 2 ongoing, 3 screening (Notification.CallStyle.CALL_TYPE_*).
        val type = extras.getInt(Notification.EXTRA_CALL_TYPE, 0)
        val ringing = type == 1 || type == 3 || (type == 0 && CallAction.Answer in intents)
        val person = extras.getParcelable(Notification.EXTRA_CALL_PERSON, Person::class.java)
        val pkg = sbn.packageName
        val dialers = runCatching { context.getSystemService(TelecomManager::class.java)!!.let { setOf(it.systemDialerPackage, it.defaultDialerPackage) } }.getOrDefault(emptySet())
        val call = PhoneCall(
            id = sbn.key,
            app = pkg,
            appName = appName(pkg),
            state = if (ringing) CallState.Ringing else CallState.Active,
            caller = person?.name?.toString() ?: extras.getCharSequence(Notification.EXTRA_TITLE)?.toString(),
            detail = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
            avatar = runCatching { (person?.icon ?: n.getLargeIcon())?.loadDrawable(context)?.let { png(it.toBitmap(96, 96)) } }.getOrNull(),
            since = if (ringing) null else n.`when`.takeIf { it > 0 },
            actions = (intents.keys + listOfNotNull(CallAction.Silence.takeIf { ringing }, CallAction.Mute, CallAction.Speaker)).map { it.name }.toSet(),
            cellular = pkg in dialers || pkg == app.messaging.filter.NotificationFilter.TELECOM_PACKAGE,
        )
        val entry = synchronized(this) {
            val old = entries[sbn.key]
            Entry(intents, call, old?.isSilent ?: false, old?.muted ?: false).also { entries[sbn.key] = it }
        }
        publish(entry)
    }

    /**
     * A call whose state changed (ActionDispatcher kind 21's bound `changed`): kept under its id
     * with the actions and flags it had, and sent to the Macs again.
     */
    fun changed(call: PhoneCall) {
        val entry = synchronized(this) {
            val old = entries[call.id]
            Entry(old?.intents ?: emptyMap(), call, old?.isSilent ?: false, old?.muted ?: false).also { entries[call.id] = it }
        }
        publish(entry)
    }

    /** The end of the call whose notification [key] went, to the Macs as `call.ended` (`inputHandler.remove`). */
    fun remove(key: String) {
        for (peer in channel.peers.value) ShareCallbacks.send(channel, peer.fingerprint, CallMessageCodec, Ended(key))
    }

    /** Applies a Mac's command to the call it names; commands for unknown calls are ignored. */
    fun command(command: CallCommand) {
        val entry = entries[command.id] ?: return
        val manager = audio.audioManager
        when (command.action) {
            CallAction.Answer -> send(entry.intents[CallAction.Answer])
            CallAction.Decline -> send(entry.intents[CallAction.Decline])
            CallAction.Hangup -> send(entry.intents[CallAction.Hangup])
            CallAction.Silence -> {
                // The ringer is muted once (prefs `calls` ringerMuted); later Silences only mark the call.
                if (!audio.preferences.getBoolean("ringerMuted", false)) {
                    try {
                        manager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0)
                        audio.preferences.edit().putBoolean("ringerMuted", true).apply()
                    } catch (e: SecurityException) {
                        Log.i("PhoneAudio", "Can't silence the ringer: " + e.message)
                        return
                    }
                }
                update(command.id) { Entry(it.intents, it.call, true, it.muted) }
            }
            CallAction.Mute -> {
                // A Mute without a value means mute; without a mute action the microphone is muted directly.
                val muted = command.on ?: true
                val mute = entry.intents[CallAction.Mute]
                if (mute == null) manager.isMicrophoneMute = muted else if (muted != entry.muted) send(mute)
                update(command.id) { Entry(it.intents, it.call, it.isSilent, muted) }
            }
            CallAction.Speaker -> {
                // Switches only when the wanted route differs; without a speaker action through the audio manager.
                val speaker = command.route == AudioRouteManager.SPEAKER_ROUTE.id
                if ((audio.currentRoute().kind == AudioRouteKind.Speaker) != speaker) {
                    val intent = entry.intents[CallAction.Speaker]
                    @Suppress("DEPRECATION")
                    if (intent == null) manager.isSpeakerphoneOn = speaker else send(intent)
                }
                update(command.id) { it }
            }
        }
    }

    private fun update(id: String, change: (Entry) -> Entry) {
        val entry = synchronized(this) { entries[id]?.let(change)?.also { entries[id] = it } } ?: return
        publish(entry)
    }

    /** Sends [entry]'s call with its route and flags to every linked Mac; a call too big even without pictures is not sent. */
    private fun publish(entry: Entry) {
        val route = audio.currentRoute()
        val routes = listOf(AudioRouteManager.PHONE_ROUTE, AudioRouteManager.SPEAKER_ROUTE, route).map { it.id }.distinct()
        val call = CallMessageCodec.fitCallSize(entry.call.copy(silenced = entry.isSilent, micMuted = entry.muted, route = route.id, routes = routes)) ?: return
        for (peer in channel.peers.value) ShareCallbacks.send(channel, peer.fingerprint, CallMessageCodec, Update(call))
    }

    private fun send(intent: PendingIntent?) {
        try {
            intent?.send()
        } catch (e: PendingIntent.CanceledException) {
            Log.i("PhoneAudio", "The call's action is gone: " + e.message)
        }
    }

    private fun png(bitmap: android.graphics.Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
