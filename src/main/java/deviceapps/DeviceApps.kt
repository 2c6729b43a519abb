package deviceapps

import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.view.KeyEvent
import app.androidlink.gesture.FlowDefaults
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.link.LinkHost
import app.androidlink.tvremote.adapters.TvWakeActivity
import app.messaging.model.CommandMessage
import app.messaging.model.Icon
import app.messaging.model.Icons
import app.messaging.model.Launch
import app.messaging.model.Press
import app.messaging.model.Status
import app.messaging.model.Text
import app.messaging.model.TvApp
import app.messaging.model.TvRemoteMessageSerializer
import app.messaging.model.UnsupportedReason
import java.io.ByteArrayOutputStream
import java.util.Base64

/** A key a TV running this app acts on, by its name in `tv.key`. */
enum class TvKey(val wire: String) {
    Up("up"), Down("down"), Left("left"), Right("right"), Select("select"), Back("back"), Home("home"),
    PlayPause("playPause"), VolumeUp("volumeUp"), VolumeDown("volumeDown"), Mute("mute"), Lock("lock"), Wake("wake"),
}

/**
 * The TV side of the TV remote: the apps this device can launch, its `tv.status`, and the phone's
 * `tv.key`, `tv.launch`, `tv.text` and `tv.icons` acted on.
 */
class DeviceApps(val application: Application, private val host: LinkHost) {
    private val pm get() = application.packageManager

    fun leanbackActivities(): List<ResolveInfo> =
        pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER), 0)

    /** Leanback and launcher apps but this one, by package; the icon id changes with the app's version. */
    fun launchableApps(): List<TvApp> =
        (leanbackActivities() + pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0))
            .map { it.activityInfo }
            .filter { it.packageName != application.packageName }
            .distinctBy { it.packageName }
            .map { info ->
                val version = runCatching { pm.getPackageInfo(info.packageName, 0).longVersionCode }.getOrDefault(0L)
                TvApp(info.packageName, info.loadLabel(pm).toString(), "${info.packageName}_$version")
            }

    /** Keys need the d-pad actions of Android 13 and the pointer accessibility service. */
    fun status(): Status = Status(
        blocked = when {
            Build.VERSION.SDK_INT < 33 -> UnsupportedReason.OldAndroid.wire
            accessibilityService() == null -> UnsupportedReason.PointerOff.wire
            else -> null
        },
        apps = launchableApps(),
    )

    fun sendStatus(peer: String) = host.sendMessage(peer, TvRemoteMessageSerializer, status())

    fun onMessage(peer: String, message: CommandMessage) {
        val context = application
        when (message) {
            // A key name that matches no TvKey is ignored.
            is Press -> when (TvKey.entries.firstOrNull { it.wire == message.key }) {
                TvKey.Up -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_UP)
                TvKey.Down -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN)
                TvKey.Left -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_LEFT)
                TvKey.Right -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_RIGHT)
                TvKey.Select -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_CENTER)
                TvKey.Back -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                TvKey.Home -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
                TvKey.Lock -> performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
                TvKey.PlayPause -> {
                    // A media key needs a down and an up event, both with the same time.
                    val now = SystemClock.uptimeMillis()
                    val audio = context.getSystemService(AudioManager::class.java)!!
                    audio.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0))
                    audio.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0))
                }
                // The volume keys act on the music stream and show the system volume panel.
                TvKey.VolumeUp -> adjust(AudioManager.ADJUST_RAISE)
                TvKey.VolumeDown -> adjust(AudioManager.ADJUST_LOWER)
                TvKey.Mute -> adjust(AudioManager.ADJUST_TOGGLE_MUTE)
                TvKey.Wake -> start(Intent(context, TvWakeActivity::class.java))
                null -> Unit
            }
            // Only apps listed by launchableApps are launched: the leanback intent first, the launcher one otherwise.
            is Launch -> if (launchableApps().any { it.id == message.app }) {
                (pm.getLeanbackLaunchIntentForPackage(message.app) ?: pm.getLaunchIntentForPackage(message.app))?.let(::start)
            }
            // Text goes into the focused field through this app's keyboard, when it is the one in use.
            is Text -> AndroidLinkKeyboard.running.value?.type(message.text)
            is Icons -> for (app in launchableApps().filter { it.id in message.apps }) {
                val png = iconPng(app.id) ?: continue
                // Stops as soon as the link refuses a message.
                if (!host.sendMessage(peer, TvRemoteMessageSerializer, Icon(app.id, app.icon!!, Base64.getEncoder().encodeToString(png)))) break
            }
            else -> Unit
        }
    }

    /** The app's banner (else its icon) from its leanback activity, at most 320 px wide, as PNG; null without one. */
    fun iconPng(packageName: String): ByteArray? {
        val info = leanbackActivities().firstOrNull { it.activityInfo.packageName == packageName }?.activityInfo ?: return null
        val drawable = runCatching { info.loadBanner(pm) ?: info.loadIcon(pm) }.getOrNull() ?: return null
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val scale = (320f / width).coerceAtMost(1f)
        val bitmap = Bitmap.createBitmap((width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return ByteArrayOutputStream().use { if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) it.toByteArray() else null }
    }

    private fun adjust(direction: Int) =
        application.getSystemService(AudioManager::class.java)!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)

    /** Started from the accessibility service when it runs, else from the application; a failed start is swallowed. */
    private fun start(intent: Intent) {
        runCatching { (accessibilityService() ?: application).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    companion object {
        /** This app's accessibility service while it is connected. */
        fun accessibilityService(): AccessibilityService? = FlowDefaults.emptyStateFlow.value

        fun performGlobalAction(action: Int): Boolean = accessibilityService()?.performGlobalAction(action) ?: false
    }
}
