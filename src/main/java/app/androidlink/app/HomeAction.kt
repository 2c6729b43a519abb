/*
 * Holds one AppContainer plus an action code and turns them into a no-argument callback whose
 * invoke runs the matching container operation. Codes that only read state return that value.
 * Codes that act return Unit, except 24, which reports whether the service start went through.
 * Some codes chain: code 0 passes a new HomeAction with code 10 as the permission callback, and
 * code 17 posts a ContainerTask to the main handler.
 */
package app.androidlink.app

import access.message.AccessKind
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.androidlink.R
import app.androidlink.account.AccountDevice
import app.androidlink.account.DeviceLinkState
import app.androidlink.link.adapters.LinkService
import app.androidlink.media.adapters.OutputSwitcherActivity
import app.androidlink.webrtc.KeystoreIdentityStore
import app.disclosure.PermissionDisclosure
import permissions.Permissions
import presence.PresenceTracker
import services.ServiceTask
import tasks.ContainerTask
import telemetry.Telemetry
import util.runSafely
import service.SerialDescriptorFactory.serviceIntent

/**
 * Device home callbacks of [owner]; [action] selects the callback.
 */
class HomeAction(val owner: AppContainer, val action: Int) : () -> Any? {
    /**
     * The screen argument is ignored; this form always builds the forget-PIN callback (code 4).
     */
    constructor(screen: DeviceHomeState, owner: AppContainer) : this(owner, 4)

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // Code 10 runs once the permission request calls back, so initialization for the
                // Do Not Disturb disclosure happens after the request.
                Permissions.request(owner.permissions, AccessKind.DoNotDisturb, HomeAction(owner, 10))
                Unit
            }
            1 -> owner.settingsStore.current.value.syncClipboard
            2 -> owner.settingsStore.current.value.mediaOnMac
            3 -> owner.settingsStore.current.value
            4 -> {
                Telemetry.recordAction("DeviceHome.ForgetPin")
                // Nothing is remembered when no text can be pulled from the current inbound value.
                val s = DeviceHomeState.extractText(owner.linkHost.inbound.value)
                if (s != null) {
                    owner.remoteDesktop.remote.rememberDevice(s)
                }
                Unit
            }
            5 -> owner.enabledState.value
            6 -> owner.selectedDevice.value
            7 -> {
                Telemetry.recordAction("DeviceHome.Connect")
                owner.stateHub.connect()
                val prompt = owner.connectPrompt
                // The listener is told about the flag change only when the prompt really was
                // active, and this happens before the reset.
                if (prompt.active) {
                    prompt.active = false
                    prompt.onActiveChanged(false)
                }
                prompt.reset()
                owner.links.refresh()
                Unit
            }
            8 -> owner.enabledState.value
            9 -> owner.connectPrompt.state
            10 -> {
                owner.initialize(PermissionDisclosure.DoNotDisturb)
                Unit
            }
            11 -> {
                var device: AccountDevice? = null
                // Takes the first device marked ThisDevice. If there is none, it falls back to the
                // name reported by the setup link.
                for (candidate in owner.deviceRepository.status.value) {
                    if (candidate.state == DeviceLinkState.ThisDevice) {
                        device = candidate
                        break
                    }
                }
                if (device != null) device.name else owner.setupLink.deviceName()
            }
            12 -> {
                owner.audio(true)
                Unit
            }
            13 -> owner.settingsStore.current.value.autoConnect
            14 -> owner.nowPlaying.tracker.controller?.packageName
            15 -> {
                // Builds a notification that opens OutputSwitcherActivity for the package now
                // playing media; the extra is null when there is no controller.
                val notifier = owner.outputNotifier
                val packageName = owner.nowPlaying.tracker.controller?.packageName
                val context = notifier.application as Application
                val intent = Intent(context, OutputSwitcherActivity::class.java)
                        .putExtra("package", packageName).addFlags(268435456)
                val activity = PendingIntent.getActivity(context, 12, intent, 201326592)
                val notification = NotificationCompat.Builder(context, "output_choice")
                        .setSmallIcon(R.drawable.ic_android_link_small)
                        .setColor(context.getColor(R.color.notification_accent))
                        .setContentTitle(context.getString(R.string.output_choice_title))
                        .setContentText(context.getString(R.string.output_choice_text))
                        .setContentIntent(activity)
                        .setAutoCancel(true)
                        .setTimeoutAfter(60000L)
                        .setPriority(1)
                        .build()
                // Any failure to post is swallowed, so this action never throws from notify.
                runCatching {
                    (notifier.notificationManager as NotificationManager).notify(12, notification)
                }
                Unit
            }
            16 -> owner.activeDevice.value
            17 -> {
                owner.mainHandler.post(ContainerTask(owner, 1))
                Unit
            }
            18 -> {
                val displayMetrics = owner.application.resources.displayMetrics
                // Returns the screen size in pixels as (width, height), e.g. (1080, 2400).
                Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
            19 -> owner.deviceRepository.localDevice
            20 -> {
                val hub = owner.stateHub
                // The enabled state is first copied from the hub's wantsLink, and only then are
                // the prompt and the PIN monitor started.
                owner.enabledState.value = hub.wantsLink
                owner.connectPrompt.start()
                owner.pinMonitor.start()
                Unit
            }
            21 -> owner.identityStore.getIdentity()
            22 -> PresenceTracker(
                    owner.deviceRepository.status,
                    owner.linkHost.peers,
                    owner.peerStates,
                    owner.presence::away,
                    owner.scope
            )
            23 -> owner.remoteDesktop.state.value is throttle.PinState
            // Returns true only if starting the foreground service and updating the static
            // counters raised no exception; on failure the counter is not incremented.
            24 -> runCatching {
                val context = owner.application
                context.startForegroundService(serviceIntent(context, "app.androidlink.link.START"))
                // Each successful start counts one more pending command and clears any earlier
                // stop request.
                LinkService.pendingCommands++
                LinkService.stopRequested = false
            }.isSuccess
            25 -> {
                runSafely(ServiceTask(owner.application, 2))
                Unit
            }
            26 -> !owner.linkManager.sessions.isEmpty()
            27 -> owner.links.connected.value
            28 -> {
                var name: String? = null
                // When there is no sound MAC or it has no known name, an empty string is sent.
                val mac = owner.soundMac()
                if (mac != null) {
                    name = owner.deviceNames.value[mac]
                }
                if (name == null) {
                    name = ""
                }
                owner.broadcaster.send(name, owner.intentFor(AccessKind.DoNotDisturb))
                Unit
            }
            else -> {
                owner.mediaWatcher.close()
                owner.notificationWatcher.close()
                Unit
            }
        }
    }
}
