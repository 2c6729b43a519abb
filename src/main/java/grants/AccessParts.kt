package grants

import access.AccessRequest
import access.message.AccessAsk
import access.message.AccessBlocked
import access.message.AccessCancel
import access.message.AccessDecision
import access.message.AccessMessage
import access.message.AccessMessageCodec
import access.message.AccessState
import access.message.AccessState2
import access.message.BlockReason
import access.message.Feature
import access.message.MacMessage
import access.message.MacMessageCodec
import access.message.Permission
import access.message.PermissionDevice
import access.message.PermissionDeviceAsk
import access.message.PermissionMac
import access.message.SettingsScreen
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import a9.PeerEventHandler
import app.androidlink.link.LinkHost
import app.platform.addPeerListener
import app.androidlink.permissions.PhoneAccess
import app.db.LinkPeer
import app.disclosure.PhoneCapability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * The phone's side of the access protocol with the Macs (PeerMessageRouter kinds 25 and 26): a Mac's
 * `access.ask` is answered from the user's kept choice, refused as `access.blocked` when the phone
 * cannot give the feature, or queued as a prompt ([prompts]); `access.cancel` drops its prompt. The
 * Macs' permission reports (`access.mac`) are kept, and a Mac's `access.device-ask` opens the phone's
 * settings screen for an access not given yet. Choices are kept in prefs `access`
 * ("<mac>|<feature>" -> once / always / declined).
 */
class AccessParts(val context: Context, val host: LinkHost, val openSettings: (Intent) -> Unit) {
    val prefs = context.getSharedPreferences("access", Context.MODE_PRIVATE)

    /** The asks waiting for the user, oldest first. */
    val prompts = MutableStateFlow<List<AccessRequest>>(emptyList())

    /** The oldest ask waiting: the one the window prompts for. */
    val prompt = MutableStateFlow<AccessRequest?>(null)

    fun changePrompts(change: (List<AccessRequest>) -> List<AccessRequest>) {
        val waiting = prompts.updateAndGet(change)
        synchronized(registry) {
            registry.requests.clear()
            waiting.forEach { registry.requests[it.mac + "|" + it.id] = it }
        }
        prompt.value = waiting.firstOrNull()
    }

    /**
     * The linked Macs (a9.PeerEventHandler kind 2): one that links hears its state ([sendState]);
     * one that goes loses its asks and its "Allow once" answers not used yet.
     */
    val registry = le.PeerRegistry(LinkedHashMap<String, Boolean>(), { mac -> sendState(mac) }) { request -> changePrompts { it - request } }

    /** Each Mac's permissions that it reported as given (`access.mac`), by fingerprint. */
    val macPermissions = MutableStateFlow<Map<String, List<Permission>>>(emptyMap())

    val subscriptions = listOf(
        host.subscribe<AccessMessage>(AccessMessageCodec) { peer, message -> onAccess(peer, message) },
        host.subscribe<MacMessage>(MacMessageCodec) { peer, message -> onPermission(peer, message) },
        host.addPeerListener(PeerEventHandler(2, registry)),
    )

    /**
     * The access [mac] has to [feature]: null once the user allowed it always; Blocked while the
     * phone permission the feature needs is missing; else the user's last answer (Undecided before
     * the first).
     */
    fun stateFor(mac: String, feature: Feature): AccessState? {
        val missing = missingPermission(feature)
        if (missing != null) return AccessState.Blocked(BlockReason.MissingPermission(missing))
        return when (prefs.getString(mac + "|" + feature.wire, null)) {
            "always" -> null
            "once" -> AccessState.AskEveryTime
            "declined" -> AccessState.Declined
            else -> AccessState.Undecided
        }
    }

    /** The phone permission [feature] needs and the app lacks, if any. */
    fun missingPermission(feature: Feature): Permission? = when (feature) {
        Feature.Camera -> Permission.Camera.takeUnless { PhoneAccess.granted(context, PhoneCapability.Camera) }
        Feature.Files -> Permission.AllFiles.takeUnless { PhoneAccess.granted(context, PhoneCapability.AllFiles) }
        Feature.Notifications -> Permission.NotificationAccess.takeUnless { PhoneAccess.granted(context, PhoneCapability.NotificationAccess) }
        else -> null
    }

    fun onAccess(peer: LinkPeer, message: AccessMessage) {
        when (message) {
            is AccessAsk -> {
                // Unknown features are ignored and get no answer.
                val feature = Feature.entries.firstOrNull { it.wire == message.feature } ?: return
                when (val state = stateFor(peer.fingerprint, feature)) {
                    null -> host.sendMessage(peer.fingerprint, AccessMessageCodec, AccessMessageCodec.answer(message.id, feature, AccessDecision.Always))
                    is AccessState.Blocked -> host.sendMessage(peer.fingerprint, AccessMessageCodec, AccessBlocked(AccessMessageCodec.blocked(feature, state.reason)))
                    else -> {
                        val request = AccessRequest(message.id, peer.fingerprint, peer.name, feature, state)
                        // A newer question from the same Mac for the same feature replaces its older prompt.
                        changePrompts { list -> list.filterNot { it.mac == peer.fingerprint && it.feature == feature } + request }
                    }
                }
            }
            // A Cancel must match the Mac and the request id; an unknown or answered one does nothing.
            is AccessCancel -> changePrompts { list -> list.filterNot { it.mac == peer.fingerprint && it.id == message.id } }
            else -> Unit
        }
    }

    /** "Allow once" answers not used yet, as "<mac>|<feature>": each lets one [request] through while its Mac stays linked. */
    @Suppress("UNCHECKED_CAST")
    val onceGrants: MutableMap<String, Boolean> get() = registry.states as LinkedHashMap<String, Boolean>

    /**
     * The check a feature's job makes before it serves [mac] (PeerMessageRouter kinds 4 and 9): true
     * once the user allowed it always, or for the one use an "Allow once" answer gave; a refusal sends
     * nothing (the Mac asks with `access.ask` first).
     */
    fun request(mac: String, feature: Feature): Boolean {
        val state = stateFor(mac, feature) ?: return true
        return state is AccessState.AskEveryTime && synchronized(registry) { onceGrants.remove(mac + "|" + feature.wire) != null }
    }

    /** Tells [mac] that [feature] cannot be given now, for [reason] (`access.blocked`). */
    fun notify(mac: String, feature: Feature, reason: BlockReason) =
        host.sendMessage(mac, AccessMessageCodec, AccessBlocked(AccessMessageCodec.blocked(feature, reason)))

    /** The user's answer to [request]: kept for the Mac's next ask, sent back as `access.answer`, and its prompt closed. */
    fun decide(request: AccessRequest, decision: AccessDecision) {
        val answer = AccessMessageCodec.answer(request.id, request.feature, decision)
        prefs.edit().putString(request.mac + "|" + request.feature.wire, answer.answer).apply()
        if (decision == AccessDecision.Once) synchronized(registry) { onceGrants[request.mac + "|" + request.feature.wire] = true }
        changePrompts { it - request }
        host.sendMessage(request.mac, AccessMessageCodec, answer)
    }

    /** Tells a Mac just linked which features the phone cannot give (`access.state`) and which phone permissions it has (`access.device`). */
    fun sendState(mac: String) {
        host.sendMessage(mac, AccessMessageCodec, AccessState2(Feature.entries.filter { stateFor(mac, it) is AccessState.Blocked }))
        val given = listOf(
            Permission.Camera to PhoneCapability.Camera,
            Permission.NotificationAccess to PhoneCapability.NotificationAccess,
            Permission.AllFiles to PhoneCapability.AllFiles,
            Permission.Accessibility to PhoneCapability.Accessibility,
        ).filter { PhoneAccess.granted(context, it.second) }.map { it.first }
        host.sendMessage(mac, MacMessageCodec, PermissionDevice(given))
    }

    fun onPermission(peer: LinkPeer, message: MacMessage) {
        when (message) {
            // Each report replaces the Mac's whole list.
            is PermissionMac -> macPermissions.update { it + (peer.fingerprint to message.permissions) }
            is PermissionDeviceAsk -> {
                val screen = SettingsScreen.entries.firstOrNull { it.wire == message.permission } ?: return
                // A screen is opened only while its access is not given.
                val intent = when (screen) {
                    SettingsScreen.NotificationAccess -> PhoneCapability.NotificationAccess
                    SettingsScreen.AllFiles -> PhoneCapability.AllFiles
                    SettingsScreen.Accessibility -> PhoneCapability.Accessibility
                    SettingsScreen.DoNotDisturb -> null
                }.let { capability ->
                    if (capability == null) {
                        Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).takeUnless {
                            context.getSystemService(NotificationManager::class.java)!!.isNotificationPolicyAccessGranted
                        }
                    } else {
                        PhoneAccess.settingsIntent(context, capability).takeUnless { PhoneAccess.granted(context, capability) }
                    }
                }
                if (intent != null) openSettings(intent)
            }
            else -> Unit
        }
    }
}
