/*
 * Runs one of several fixed actions, chosen by actionIndex, against the receiver held by the
 * function reference base class. Each case casts receiver to the type that action expects, so an
 * index paired with a receiver of another type fails with a ClassCastException when invoked. Most
 * cases finish a screen, navigate or dismiss something and return Unit. Case 3 returns a Boolean,
 * case 6 returns a list of permission rows, and any other unlisted index reads a ValueSource. No
 * state is kept between calls beyond actionIndex and the base class fields.
 */
package peer

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.androidlink.dnd.adapters.TileChoicesActivity
import app.androidlink.remotecamera.adapters.WatchNoticeActivity
import app.androidlink.gesture.AccessibilityPrompt
import app.androidlink.coroutine.SelectionHandler
import gg.a_2
import app.disclosure.GrantAction
import app.disclosure.NoGrantNeeded
import app.disclosure.PermissionItem
import app.disclosure.PermissionKind
import app.disclosure.PermissionLabel
import j6.PermissionChecklist
import support.PermissionRequester as PhonePermissions
import kotlin.jvm.internal.FunctionReferenceImpl as j_2
import access.message.SettingsScreen
import app.androidlink.webrtc.ValueSource
import app.androidlink.link.ConnectMode
import p8.LinkViewModel as DeviceHome
import app.ui.device.Destination
import app.androidlink.settings.SmsSettings as TextPermissions
import util.SystemChecks
import app.androidlink.app.HomeController
import app.androidlink.app.HomeNavigator
import app.androidlink.app.MenuController

/**
 * Function reference bound to a receiver; [actionIndex] selects which of the receiver's
 * actions [invoke] runs.
 */
class ActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val actionIndex: Int
) : j_2(arity, receiver, owner, name, signature, flags), a_2 {
    /**
     * The result type depends on the index, so a caller must know which shape its index yields:
     * Unit, a Boolean for 3, a list of permission items for 6, or whatever ValueSource.read
     * returns for any index outside 0 to 28.
     */
    override fun invoke(): Any? = when (actionIndex) {
        0 -> {
            (receiver as WatchNoticeActivity).finish()
            Unit
        }

        1 -> {
            val cameraRequestNotifier = receiver as CameraRequestNotifier
            // Answers any pending reply with false before calling the callback. With no pending
            // reply, only the callback runs.
            cameraRequestNotifier.pendingReply?.complete(false)
            cameraRequestNotifier.callback()
            Unit
        }

        2 -> {
            (receiver as TileChoicesActivity).finish()
            Unit
        }

        // Reports whether the app holds Do Not Disturb policy access. The !! throws if no
        // NotificationManager is returned.
        3 -> (receiver as HomeController).context.getSystemService(NotificationManager::class.java)!!
            .isNotificationPolicyAccessGranted

        4 -> {
            (receiver as DeviceHome).onBack()
            Unit
        }

        5 -> {
            val toggle = (receiver as HomeController).activeToggle
            // The toggle is switched on and notified only when it was off, so
            // onActiveChanged(true) is not fired for an already active toggle. start() runs either
            // way.
            if (!toggle.active) {
                toggle.active = true
                toggle.onActiveChanged(true)
            }
            toggle.start()
            Unit
        }

        6 -> {
            val checklist = receiver as PermissionChecklist
            val activity = checklist.activity
            val notificationAccess = checklist.isNotificationAccessGranted()
            val notificationItem = checklist.settingsItem(
                PermissionKind.NotificationAccess, notificationAccess, SettingsScreen.NotificationAccess
            )
            // Device features gate rows: without telephony hardware the phone row stays null and
            // drops out of the final list.
            val phoneItem = if (activity.packageManager.hasSystemFeature("android.hardware.telephony")) {
                // Granted only when every phone permission is held.
                val granted = PhonePermissions.PERMISSIONS.all { ContextCompat.checkSelfPermission(activity, it) == 0 }
                PermissionChecklist.permissionItem(PermissionKind.Phone, granted, GrantAction.Allow)
            } else {
                null
            }
            // Messaging is checked as its own feature, so a device can show the phone row without
            // the texts row.
            val textsItem = if (activity.packageManager.hasSystemFeature("android.hardware.telephony.messaging")) {
                // Granted only when every text permission is held.
                val granted = TextPermissions.REQUIRED_PERMISSIONS.all { ContextCompat.checkSelfPermission(activity, it) == 0 }
                PermissionChecklist.permissionItem(PermissionKind.Texts, granted, GrantAction.Allow)
            } else {
                null
            }
            val allFilesItem = checklist.settingsItem(
                PermissionKind.AllFiles, Environment.isExternalStorageManager(), SettingsScreen.AllFiles
            )
            val cameraItem = if (activity.packageManager.hasSystemFeature("android.hardware.camera.any")) {
                val granted = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0
                PermissionChecklist.permissionItem(PermissionKind.Camera, granted, GrantAction.Allow)
            } else {
                null
            }
            // Screen sharing has no runtime grant to check.
            val screenSharingItem = PermissionItem(PermissionLabel(PermissionKind.ScreenSharing), NoGrantNeeded)
            val accessibilityItem = checklist.settingsItem(
                PermissionKind.Accessibility, checklist.isAccessibilityEnabled(), SettingsScreen.Accessibility
            )
            val powerManager = activity.getSystemService(PowerManager::class.java)
            // A missing PowerManager counts as restricted.
            val batteryUnrestricted =
                powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.packageName)
            // The battery row is left out when it is restricted and no settings screen can change it.
            val batteryItem = if (!batteryUnrestricted && SystemChecks.batteryOptimizationSettings(activity) == null) {
                null
            } else {
                PermissionChecklist.permissionItem(PermissionKind.Battery, batteryUnrestricted, GrantAction.Allow)
            }
            val dndGranted = activity.getSystemService(NotificationManager::class.java)!!
                .isNotificationPolicyAccessGranted
            val dndItem = checklist.settingsItem(PermissionKind.DoNotDisturb, dndGranted, SettingsScreen.DoNotDisturb)
            val bluetoothItem = PermissionChecklist.permissionItem(
                PermissionKind.Bluetooth, SystemChecks.isBluetoothGranted(activity), GrantAction.Allow
            )
            val sdk = Build.VERSION.SDK_INT
            // The full-screen intent row appears only from SDK 34 on. On older versions it stays
            // null.
            val fullScreenItem = if (sdk >= 34) {
                val allowed = sdk < 34 ||
                    activity.getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent()
                PermissionChecklist.permissionItem(PermissionKind.FullScreen, allowed, GrantAction.Allow)
            } else {
                null
            }
            // listOfNotNull drops the rows left null above and keeps the rest in this written
            // order.
            listOfNotNull(
                notificationItem, phoneItem, textsItem, allFilesItem, cameraItem, screenSharingItem,
                accessibilityItem, batteryItem, dndItem, bluetoothItem, fullScreenItem
            )
        }

        7 -> {
            (receiver as AccessibilityPrompt).context
                .startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(268435456))
            Unit
        }

        8 -> {
            (receiver as AccessibilityPrompt).dismiss()
            Unit
        }

        9 -> {
            val controller = receiver as HomeController
            controller.connectionManager.refresh(true, true)
            // This mirrors case 5: onActiveChanged(false) fires only when the toggle was active,
            // then stop() runs and all dialogs close.
            val toggle = controller.activeToggle
            if (toggle.active) {
                toggle.active = false
                toggle.onActiveChanged(false)
            }
            toggle.stop()
            controller.dialogs.closeAll()
            Unit
        }

        10 -> {
            val controller = receiver as HomeController
            val manager = controller.connectionManager
            val scope = manager.scope
            // Without a scope no attempt can be restarted, so the whole pass is skipped and only
            // the connecting dialog is hidden.
            if (scope != null) {
                // Only active sessions whose mac has no connector link count as in progress.
                // filter copies them into a new list before any attempt is changed.
                val inProgress = manager.sessions.values.filter {
                    it.isActive() && manager.connectorLinks.findLinkByFingerprint(it.mac) == null
                }
                // In-flight attempts fail, except the chosen target (or, with none chosen,
                // automatic attempts), which restart.
                for (attempt in inProgress) {
                    // Cleared on every in-progress attempt, whether it is then cancelled or
                    // restarted.
                    attempt.reconnectPending = false
                    val target = manager.activeMac
                    // For example, with activeMac "A", attempt "A" restarts and attempt "B" is
                    // cancelled whatever its mode. With no activeMac, an Auto attempt restarts and
                    // any other mode is cancelled.
                    if ((target == null || attempt.mac != target) &&
                        (manager.activeMac != null || attempt.mode != ConnectMode.Auto)
                    ) {
                        attempt.disconnect("the user cancelled Connect")
                    } else {
                        // A restarted attempt is reset first, then started again in the manager's
                        // scope.
                        attempt.reset()
                        attempt.start(scope, false)
                    }
                }
                // Runs once after the loop, so state is recomputed only after every attempt is
                // handled.
                manager.refreshState()
            }
            // Hidden whether or not a scope existed.
            controller.dialogs.connecting.hide()
            Unit
        }

        11 -> {
            (receiver as HomeNavigator).open(Destination.Stats)
            Unit
        }

        12 -> {
            (receiver as HomeNavigator).back()
            Unit
        }

        13 -> {
            (receiver as AccessibilityPrompt).context
                .startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(268435456))
            Unit
        }

        14 -> {
            (receiver as AccessibilityPrompt).dismiss()
            Unit
        }

        15 -> {
            val handler = receiver as SelectionHandler
            // onSelected is called only when the store holds a selection. With null, nothing
            // happens.
            if (handler.store.selected.value != null) {
                handler.onSelected()
            }
            Unit
        }

        16 -> {
            (receiver as HomeNavigator).back()
            Unit
        }

        17 -> {
            (receiver as HomeNavigator).back()
            Unit
        }

        18 -> {
            (receiver as HomeNavigator).open(Destination.About)
            Unit
        }

        19 -> {
            (receiver as DeviceHome).onBack()
            Unit
        }

        20 -> {
            val navigator = receiver as HomeNavigator
            // clear runs before onCleared, so the callback runs after the navigator is cleared.
            navigator.clear()
            navigator.onCleared()
            Unit
        }

        21 -> {
            (receiver as HomeNavigator).open(Destination.Cameras)
            Unit
        }

        22 -> {
            val menuController = receiver as MenuController
            // The menu state is closed before the listener is told. Case 27 runs the same two
            // steps.
            menuController.state.close()
            menuController.listener.onClosed()
            Unit
        }

        23 -> {
            (receiver as HomeNavigator).close()
            Unit
        }

        24 -> {
            (receiver as HomeNavigator).close()
            Unit
        }

        25 -> {
            (receiver as HomeNavigator).close()
            Unit
        }

        26 -> {
            (receiver as HomeNavigator).close()
            Unit
        }

        27 -> {
            val menuController = receiver as MenuController
            menuController.state.close()
            menuController.listener.onClosed()
            Unit
        }

        28 -> {
            (receiver as HomeNavigator).close()
            Unit
        }

        else -> (receiver as ValueSource).read()
    }
}
