// SuspendLambda is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.androidlink.handlers

import app.androidlink.account.AccountDevice
import app.androidlink.account.DeviceLinkState
import androidx.compose.runtime.MutableState
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.camera.state.CameraPeer
import app.linksettings.LinkSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.db.DeviceRole
import app.db.Feature
import app.db.LinkPeer
import app.disclosure.PermissionGroup
import app.disclosure.PermissionsUiState
import app.androidlink.phonehome.PhoneHomeUiState
import app.androidlink.phonehome.PhoneTv

/** Three-argument suspend lambdas chosen by [label]; [first] and [second] hold the captured values. */
internal class SettingsSyncSuspend(arity: Int, completion: Continuation<Any?>?, val label: Int) :
    SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * These hold the two captured values that invokeSuspend reads; invoke copies its first two
     * arguments into a fresh instance's fields.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Selects label 6; calling invoke on this instance builds the instance that does the work.
     */
    constructor() : this(3, null, 6)

    /**
     * Label 0 takes its callback and offset at construction rather than through invoke arguments.
     */
    constructor(onSwipe: (Boolean) -> Unit, offset: MutableState<Float>, completion: Continuation<Any?>?) : this(3, completion, 0) {
        first = onSwipe
        second = offset
    }

    /**
     * Each call creates a new instance with the same label, stores p1 and p2, and runs
     * invokeSuspend at once with a success result. Label 0 stores its own captured values instead.
     * p3 is the caller's continuation. No branch suspends, so the result comes back directly.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (label) {
            0 -> {
                // Label 0 ignores p1 and p2, reuses its captured callback and offset, and returns
                // Unit whatever invokeSuspend gives.
                val c = p3 as Continuation<Any?>
                val s = SettingsSyncSuspend(first as (Boolean) -> Unit, second as MutableState<Float>, c)
                s.invokeSuspend(Result.success(Unit))
                Unit
            }
            1 -> {
                val h = p1 as PermissionGroup
                val list = p2 as List<*>
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 1)
                s.first = h
                s.second = list
                s.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val e = p1 as SharedPreferencesView
                val b = p2 as MutablePreferences
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 2)
                s.first = e
                s.second = b
                s.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val z = p1 as PhoneHomeUiState
                val list = p2 as List<*>
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 3)
                s.first = z
                s.second = list
                s.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val list = p1 as List<*>
                val list1 = p2 as List<*>
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 4)
                s.first = list
                s.second = list1
                s.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val a = p1 as LinkSettings
                val i = p2 as DeviceRole
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 5)
                s.first = a
                s.second = i
                s.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val a = p1 as LinkSettings
                val list = p2 as List<*>
                val s = SettingsSyncSuspend(3, p3 as Continuation<Any?>, 6)
                s.first = a
                s.second = list
                s.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Each branch calls getOrThrow, so a failure result is rethrown before any work is done.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        when (label) {
            0 -> {
                o.getOrThrow()
                val s = second as MutableState<Float>
                // A zero offset means no swipe. Otherwise the callback gets true for a negative
                // offset: -12f gives true and 30f gives false.
                if (s.value != 0.0f) {
                    (first as (Boolean) -> Unit).invoke(s.value < 0.0f)
                }
                return Unit
            }
            1 -> {
                val r = first as PermissionGroup
                val s = second as List<PermissionGroup>
                o.getOrThrow()
                // The single group comes first, then the list in its order; A with [B, C] gives
                // [A, B, C].
                val list = listOf(r) + s
                return PermissionsUiState(list)
            }
            2 -> {
                o.getOrThrow()
                val r = first as SharedPreferencesView
                val s = second as MutablePreferences
                // Names already present in the preferences are not migrated again.
                val keys = s.asMap().keys
                val list = ArrayList<String>(keys.size)
                for (e in keys) {
                    list.add(e.name)
                }
                val map2 = LinkedHashMap<String, Any?>()
                for ((key, value) in r.getAll()) {
                    if (!list.contains(key)) {
                        map2[key] = value
                    }
                }
                // Writes go into a mutable copy. The returned snapshot holds the existing entries
                // plus the copied ones.
                val b = s.toMutablePreferences()
                for ((key, value) in map2) {
                    // A value of any type not listed matches no branch and is not written.
                    when (value) {
                        is Boolean -> b[booleanPreferencesKey(key)] = value
                        is Float -> b[floatPreferencesKey(key)] = value
                        is Int -> b[intPreferencesKey(key)] = value
                        is Long -> b[longPreferencesKey(key)] = value
                        is String -> b[stringPreferencesKey(key)] = value
                        is Set<*> -> b[stringSetPreferencesKey(key)] = value as Set<String>
                    }
                }
                return b.toPreferences()
            }
            3 -> {
                val r = first as PhoneHomeUiState
                val s = second as List<*>
                o.getOrThrow()
                // Only the TV list is rebuilt, with each target keeping its id and name in order.
                // Every other field of the current state carries over unchanged.
                val list = ArrayList<Any?>(s.size)
                for (c0 in s) {
                    val tv = c0 as TvTarget
                    list.add(PhoneTv(tv.id, tv.name))
                }
                return PhoneHomeUiState(r.link, r.notificationsOn, r.notificationApps, r.notificationsNeedAccess, r.syncClipboard, r.shareScreen, r.lastCopied, r.mouseKeyboard, r.otherMacs, r.toFinish, r.textingApp, list)
            }
            4 -> {
                val account = first as Iterable<*>
                val connected = second as Iterable<*>
                o.getOrThrow()
                // Only account devices in the Linked state are kept. Each is then matched to the
                // first connected peer whose identity equals its fingerprint.
                val list = ArrayList<Any?>()
                for (o1 in account) {
                    val ad = o1 as AccountDevice
                    if (ad.state == DeviceLinkState.Linked) {
                        list.add(ad)
                    }
                }
                val list1 = ArrayList<Any?>(list.size)
                for (m in list) {
                    val am = m as AccountDevice
                    val b0 = connected.firstOrNull { (it as LinkPeer).identity == am.fingerprint } as LinkPeer?
                    val equals = am.kind == "mac"
                    // z2 is true only when a connected peer was found.
                    val z2 = b0 != null
                    val z3 = am.wakeable || equals
                    // Camera support is assumed when no peer is connected; a linked phone that is
                    // not connected gives true. With a peer, it needs a mac peer or a cameras
                    // feature.
                    val z4 = b0 == null || b0.isMac() || b0.features.contains("cameras")
                    val z5 = if (!equals) Feature.parse(b0?.install) == Feature.Play else false
                    val z6 = if (!equals) Feature.parse(b0?.install) == Feature.Apk else false
                    list1.add(CameraPeer(am.fingerprint, am.name, equals, z2, z3, z4, z5, z6))
                }
                return list1
            }
            5 -> {
                val r = first as LinkSettings
                val s = second as DeviceRole
                o.getOrThrow()
                // The result is the current value of the input setting for the given role.
                return r.inputFor(s).value
            }
            else -> {
                val r = first as LinkSettings
                val s = second as Collection<*>
                o.getOrThrow()
                // This is true only when relay use is on and the collection is non-empty; relay on
                // with an empty list gives false.
                return r.useRelay && !s.isEmpty()
            }
        }
    }
}
