package app.androidlink.webrtc

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import app.db.DeviceRole
import app.db.Feature
import app.db.LinkProfile
import app.db.findFeatureByName
import format.ByteFormatter
import java.security.MessageDigest

/**
 * What identifies this device and what it can do: its role ([detectFormFactor])
 * and its profile ([buildDeviceInfo]). The capability list is assembled per form
 * factor, device, and TV role from the live PackageManager.
 */
object DeviceInfo {

    /**
     * Resolved once when DeviceInfo is first used; if no feature is named "apk", that first use
     * throws.
     */
    @JvmField
    val installType: Feature = findFeatureByName("apk")
        ?: error("no install type apk")

    /**
     * This device's user-visible name: its Android *device* name from Settings,
     * falling back to the hardware model when none is set.
     */
    fun getDeviceName(context: Context): String {
        // A blank device name counts as unset and falls back to the hardware model.
        val custom = Settings.Global.getString(context.contentResolver, "device_name")?.takeIf { it.isNotBlank() }
        // The name given in onboarding (prefs `device`) comes first.
        val named = context.getSharedPreferences("device", Context.MODE_PRIVATE).getString("name", null)?.takeIf { it.isNotBlank() }
        return named ?: custom ?: Build.MODEL
    }

    /** 'foldable' capable: hinge sensor, or a fold seen before. */
    fun isFoldable(context: Context): Boolean {
        val hasHingeSensor = context.packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")
        // foldSeen defaults to false, so with no hinge sensor a device counts as foldable only
        // once that flag is set.
        val seenUnfolded = context.getSharedPreferences("device", Context.MODE_PRIVATE).getBoolean("foldSeen", false)
        return hasHingeSensor || seenUnfolded
    }

    /**
     * Whether this runs on a TV: the leanback software feature, or the TV UI mode (4).
     */
    fun isTelevision(context: Context): Boolean {
        val hasFeature = context.packageManager.hasSystemFeature("android.software.leanback")
        val uiMode = context.getSystemService(UiModeManager::class.java)?.currentModeType
        // uiMode is null when there is no UiModeManager, and null is never 4.
        return hasFeature || uiMode == 4
    }

    /**
     * The role this device takes. A TV always takes the second-screen role; otherwise
     * a screen of 600 dp or more on its shorter side does too, unless the Phone role
     * is asked for.
     */
    fun detectFormFactor(context: Context, phone: Boolean): DeviceRole {
        val bounds = context.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
        // The shorter side, in pixels, so rotating the device does not change the role.
        val min = minOf(bounds.width(), bounds.height())
        val density = context.resources.displayMetrics.density
        val tv = isTelevision(context)
        // The density is floored at 0.1 so that a broken value can't blow up the dp width.
        val dp = min.toFloat() / density.coerceAtLeast(0.1f)
        return when {
            // For example, 1080 px at density 2.625 is about 411 dp, giving Phone; 1600 px at
            // density 2.0 is 800 dp, giving SecondScreen unless phone is set.
            !tv && (phone || !(dp >= 600.0f)) -> DeviceRole.Phone
            else -> DeviceRole.SecondScreen
        }
    }

    /** Builds the capability profile of this device. */
    fun buildDeviceInfo(context: Context, phone: Boolean): LinkProfile {
        val pm = context.packageManager
        val tv = isTelevision(context)
        val onlyApk = installType == Feature.Apk
        // What this device can do.
        val features = listOfNotNull(
            "tv".takeIf { tv },
            "tv-remote".takeIf { tv },
            "display".takeIf { !phone },
            "notifications",
            "messages".takeIf { !tv },
            "media",
            "clipboard".takeIf { !tv },
            "screen",
            "camera".takeIf { pm.hasSystemFeature("android.hardware.camera.any") },
            "calls".takeIf { !tv },
            "call-history".takeIf { pm.hasSystemFeature("android.hardware.telephony") && !tv },
            "files",
            "input",
            "remote".takeIf { !tv },
            "share".takeIf { !tv },
            "cameras".takeIf { onlyApk && !tv },
        )
        // A stable device id: the first 16 bytes of a SHA-256 hash of the Android id,
        // so that the raw id is not handed out.
        val aid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotBlank() }
        // With no Android id, or a blank one, the device id is null.
        val deviceId = aid?.let { id ->
            val digest = MessageDigest.getInstance("SHA-256").digest("android-link-device:$id".toByteArray())
            // Each of the 16 bytes goes through ByteFormatter(7), and the results are joined with
            // no separator.
            digest.take(16).joinToString("", transform = ByteFormatter(7) as (Byte) -> CharSequence)
        }
        // On a TV the TV roles; otherwise share, plus cameras on an APK install.
        val peerFeatures = if (tv) listOf("tv", "tv-remote") else listOfNotNull("share", "cameras".takeIf { onlyApk })
        return LinkProfile(
            name = getDeviceName(context),
            kind = if (phone) "phone" else "device",
            android = Build.VERSION.SDK_INT,
            features = features,
            device = deviceId,
            peerFeatures = peerFeatures,
            install = installType.label,
        )
    }
}
