/*
 * Loads one group of settings from shared preferences when the store is built, holds it in a
 * MutableStateFlow<Any>, and offers several typed views of that same flow. Mode 1 holds
 * ViewerSettings and mode 0 holds LinkSettings. Readers go through stateFlow or one of its casts.
 * Every change goes through update((Any) -> Any), which first sets the new value on the flow and
 * then rewrites each key of that group in one preferences edit, in the same string formats the
 * constructor parses.
 */
package prefs

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.MacKeyboardPlace
import app.display2.LazySerializers
import app.display2.ViewerSettings
import app.input.InputMode
import app.linksettings.LinkSettings
import app.model.DndSettings
import app.model.DndSyncMode
import sa.StatusCode as StatsNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps one group of settings in shared preferences and publishes it as a flow: the link
 * settings ("link" prefs) for mode 0, the viewer settings ("settings" prefs) for mode 1.
 */
class SettingsStore(application: Application, val mode: Int) {
    /**
     * Mode 1 opens the "settings" file and any other mode opens "link", so each mode keeps its
     * keys in its own file.
     */
    val prefs = application.getSharedPreferences(
        if (mode == 1) "settings" else "link", Context.MODE_PRIVATE
    )

    // The settings this store holds, loaded from the prefs once, here.
    val state: MutableStateFlow<Any> = when (mode) {
        // A key that is absent falls back to the default given beside it. An orientation string
        // that byWireOrNull does not recognize falls back to Auto instead of failing.
        1 -> MutableStateFlow<Any>(
            ViewerSettings(
                orientation = prefs.getString("orientation", null)
                    ?.let { LazySerializers.byWireOrNull(it) }
                    ?: LazySerializers.Auto,
                keepScreenOn = prefs.getBoolean("keepScreenOn", true),
                showOverLockScreen = prefs.getBoolean("showOverLockScreen", true),
                wallpaperColors = prefs.getBoolean("wallpaperColors", false),
                swipeHintSeen = prefs.getBoolean("swipeHintSeen", false),
            )
        )
        else -> MutableStateFlow<Any>(
            LinkSettings(
                notificationsOnMac = prefs.getBoolean("notificationsOnMac", true),
                mediaOnMac = prefs.getBoolean("mediaOnMac", true),
                mutedApps = prefs.getStringSet("mutedApps", null)?.toSet() ?: emptySet(),
                syncClipboard = prefs.getBoolean("syncClipboard", true),
                receiveShares = prefs.getBoolean("receiveShares", true),
                shareScreen = prefs.getBoolean("shareScreen", false),
                seenApps = prefs.getStringSet("seenApps", null)?.mapNotNull { app ->
                    val parts = app.split('=', limit = 2)
                    // Each entry is "package=version", split only at the first '='. So "a=b=c"
                    // gives "a" to "b=c", and an entry with no '=' is dropped. If a package
                    // appears twice, toMap keeps the last pair it meets.
                    if (parts.size == 2) parts[0] to parts[1] else null
                }?.toMap() ?: emptyMap(),
                openedAppInfo = prefs.getBoolean("openedAppInfo", false),
                askedNotifications = prefs.getBoolean("askedNotifications", false),
                liveStats = prefs.getBoolean("liveStats", false),
                statsNumber = prefs.getString("statsNumber", null)
                    ?.let { read -> StatsNumber.byWireOrNull(read) }
                    ?: StatsNumber.Default,
                disconnected = prefs.getBoolean("disconnected", false),
                useRelay = prefs.getBoolean("useRelay", false),
                input = prefs.getString("input", null)?.let { read -> InputMode.byWireOrNull(read) },
                inputAt = prefs.getLong("inputAt", 0),
                remoteSound = prefs.getBoolean("remoteSound", false),
                remotePinRemember = prefs.getBoolean("remotePinRemember", false),
                remoteKeyboard = prefs.getString("remoteKeyboard", null)
                    ?.let { KeyboardChoice.byWireOrNull(it) } ?: KeyboardChoice.Android,
                remoteTabAt = prefs.getFloat("remoteTabAt", 0.5f)
                    .coerceIn(0f, 1f),
                macKeyboardLandscape = prefs.getString("macKeyboardLandscape", null)
                    ?.let { MacKeyboardPlace.aggregate(it) }
                    ?: MacKeyboardPlace(),
                macKeyboardPortrait = prefs.getString("macKeyboardPortrait", null)
                    ?.let { MacKeyboardPlace.aggregate(it) }
                    ?: MacKeyboardPlace(),
                autoMac = prefs.getString("autoMac", null),
                shareReports = prefs.getBoolean("shareReports", true),
                // Each entry is "app=mode,macControlsPhone,phoneControlsMac,settingsAt".
                dnd = (prefs.getStringSet("dnd", null) ?: emptySet()).associate { trio ->
                    val key = trio.substringBeforeLast('=')
                    // The key is everything before the last '=', so an app name that contains '='
                    // still parses. The fields are split by commas after that '='. For example
                    // "app=k,false,true,42" gives mode "k", macControlsPhone false,
                    // phoneControlsMac true and at 42. An entry with no '=' uses the whole string
                    // as both key and field text.
                    val f = trio.substringAfterLast('=').split(',')
                    // If the first field is not a known sync mode, the whole entry becomes a
                    // default DndSettings(). A missing or non-"true"/"false" boolean defaults to
                    // true, and a missing or bad number becomes 0.
                    key to (DndSyncMode.byWireOrNull(f.getOrNull(0))?.let { mode ->
                        DndSettings(
                            mode,
                            f.getOrNull(1)?.toBooleanStrictOrNull() ?: true,
                            f.getOrNull(2)?.toBooleanStrictOrNull() ?: true,
                            f.getOrNull(3)?.toLongOrNull() ?: 0L,
                        )
                    } ?: DndSettings())
                },
                keysOnPhone = prefs.getStringSet("keysOnPhone", null)?.toSet() ?: emptySet(),
                bubbleOff = prefs.getStringSet("bubbleOff", null)?.toSet() ?: emptySet(),
                onboarded = prefs.getBoolean("onboarded", false),
                autoConnect = prefs.getBoolean("autoConnect", true),
                keepScreenOn = prefs.getBoolean("linkKeepScreenOn", false),
                showPreview = prefs.getBoolean("showPreview", false),
            )
        )
    }

    /**
     * Read-only view of state. The typed properties below are unchecked casts of it, so a wrong
     * type only shows up when a value is read.
     */
    val stateFlow: StateFlow<Any> = state.asStateFlow()

    /** The link settings, typed; only valid on the link store. */
    @Suppress("UNCHECKED_CAST")
    val current: StateFlow<LinkSettings> get() = stateFlow as StateFlow<LinkSettings>

    /** The same typed flow under the name other callers read. */
    val values: StateFlow<LinkSettings> get() = current

    /** Holds the typed link settings flow as [Holder.state]; only valid on the link store. */
    val holder: Holder get() = Holder(current)

    /**
     * Delegates every StateFlow member to the wrapped flow and reads value straight from it. The
     * holder getter builds a new Holder on each access, so two reads are not the same object.
     */
    class Holder(val state: StateFlow<LinkSettings>) : StateFlow<LinkSettings> by state {
        /** The current link settings. */
        override val value: LinkSettings get() = state.value
    }

    /** The typed link settings flow under the name the link service and the telephony code read. */
    val settings: Holder get() = holder

    /** This store's settings as [T] (ViewerSettings on mode 1, LinkSettings otherwise), read and changed as DeviceSettingsPresenter does. */
    @Suppress("UNCHECKED_CAST")
    inner class Typed<T : Any> {
        /**
         * Unchecked cast: T must be the type this store's mode holds. A mismatch throws only when
         * a value is taken from the flow.
         */
        val it: StateFlow<T> get() = stateFlow as StateFlow<T>

        /**
         * Goes through the general update below, so a change here is also written to the prefs.
         */
        fun update(change: (T) -> T) = this@SettingsStore.update { change(it as T) }
    }

    /** Whether clipboard syncing is on; only valid on the link store. */
    val value: Boolean get() = (stateFlow.value as LinkSettings).syncClipboard

    /** Applies one of the home's toggles (notifications, clipboard sync, screen sharing) to the link settings. */
    fun update(change: p8.PhoneHomeEventUpdater) = update { change(it as LinkSettings) }

    /**
     * Applies a SettingsUpdater to the link settings. The cast to LinkSettings throws if this
     * store holds viewer settings.
     */
    fun update(change: app.androidlink.coroutine.SettingsUpdater) = update { change(it as LinkSettings) }
    /** Applies one of the Mac sound screen's key or bubble choices to the link settings. */
    fun update(change: app.androidlink.live.SoundEventUpdate) = update { change(it as LinkSettings) }

    /** Applies [change] to the current settings and writes the result back to the prefs. */
    fun update(change: (Any) -> Any) {
        // Mode 0 writes the link keys. Any other mode takes the viewer branch and casts the result
        // to ViewerSettings.
        when (mode) {
            0 -> {
                // The flow is updated before the prefs are written, so collectors see the change
                // at once. The write itself is queued by edit without waiting.
                val next = change(state.value) as LinkSettings
                state.value = next
                // Every key is rewritten on each update, not only the changed one. This keeps the
                // file in step with the whole object the constructor rebuilds.
                prefs.edit {
                    putBoolean("notificationsOnMac", next.notificationsOnMac)
                    putBoolean("mediaOnMac", next.mediaOnMac)
                    putStringSet("mutedApps", next.mutedApps)
                    // Writes "app=key,macControlsPhone,phoneControlsMac,at", the exact form the
                    // constructor splits at the last '=' and then by commas.
                    putStringSet("dnd", next.dnd.map { (app, dnd) ->
                        val settings = "${dnd.sync.key},${dnd.macControlsPhone},${dnd.phoneControlsMac},${dnd.at}"
                        "$app=$settings"
                    }.toSet())
                    putStringSet("keysOnPhone", next.keysOnPhone)
                    putStringSet("bubbleOff", next.bubbleOff)
                    putBoolean("syncClipboard", next.syncClipboard)
                    putBoolean("receiveShares", next.receiveShares)
                    putBoolean("shareScreen", next.shareScreen)
                    // Written as "package=version". Because the reader splits only at the first
                    // '=', a version that contains '=' comes back whole.
                    putStringSet("seenApps", next.seenApps.map { (pkg, version) -> "$pkg=$version" }.toSet())
                    putBoolean("openedAppInfo", next.openedAppInfo)
                    putBoolean("askedNotifications", next.askedNotifications)
                    putBoolean("liveStats", next.liveStats)
                    putString("statsNumber", next.statsNumber.key)
                    putBoolean("disconnected", next.disconnected)
                    putBoolean("useRelay", next.useRelay)
                    // A null input writes null, which removes the key, so the next load reads
                    // input as null again.
                    putString("input", next.input?.key)
                    putLong("inputAt", next.inputAt)
                    putBoolean("remoteSound", next.remoteSound)
                    putBoolean("remotePinRemember", next.remotePinRemember)
                    putString("remoteKeyboard", next.remoteKeyboard.key)
                    // Stored as given. The constructor clamps on read, so 1.3 comes back as 1.0
                    // and -0.2 comes back as 0.0.
                    putFloat("remoteTabAt", next.remoteTabAt)
                    // The describe() text is what the constructor later passes to
                    // MacKeyboardPlace.aggregate. A missing key loads as a default
                    // MacKeyboardPlace().
                    putString("macKeyboardLandscape", next.macKeyboardLandscape.describe())
                    putString("macKeyboardPortrait", next.macKeyboardPortrait.describe())
                    // A null autoMac removes the key, and the constructor reads the absence back
                    // as null.
                    putString("autoMac", next.autoMac)
                    putBoolean("shareReports", next.shareReports)
                    putBoolean("onboarded", next.onboarded)
                    putBoolean("autoConnect", next.autoConnect)
                    // Stored as "linkKeepScreenOn", the same key the constructor reads into
                    // keepScreenOn.
                    putBoolean("linkKeepScreenOn", next.keepScreenOn)
                    putBoolean("showPreview", next.showPreview)
                }
            }
            else -> {
                // Viewer branch. Only these five fields are kept, and the cast throws if change
                // returns anything other than ViewerSettings.
                val next = change(state.value) as ViewerSettings
                state.value = next
                prefs.edit {
                    putBoolean("keepScreenOn", next.keepScreenOn)
                    putBoolean("showOverLockScreen", next.showOverLockScreen)
                    putBoolean("wallpaperColors", next.wallpaperColors)
                    putBoolean("swipeHintSeen", next.swipeHintSeen)
                    // Stores the orientation's key. On load, an unrecognized key becomes
                    // LazySerializers.Auto.
                    putString("orientation", next.orientation.key)
                }
            }
        }
    }
}
