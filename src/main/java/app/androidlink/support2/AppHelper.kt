package app.androidlink.support2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.messaging.filter.AppIconKey
import java.io.ByteArrayOutputStream

/** The installed apps' icons, as the notification relay sends them to the Mac (`app.icon`). */
class AppHelper(private val context: Context) {
    /**
     * [key]'s app icon as a [ICON_SIZE]-pixel PNG; null when the app is not installed, is installed
     * in another version than [AppIconKey.version], or has no icon that draws.
     */
    fun iconBytes(key: AppIconKey): ByteArray? = runCatching {
        val packageManager = context.packageManager
        val info = packageManager.getPackageInfo(key.app, 0)
        if (info.longVersionCode != key.version) return null
        val drawable = packageManager.getApplicationIcon(key.app)
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE)
        drawable.draw(Canvas(bitmap))
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }.getOrNull()

    /** [app]'s installed version, null when it is not installed. */
    fun versionOf(app: String): Long? = runCatching { context.packageManager.getPackageInfo(app, 0).longVersionCode }.getOrNull()

    companion object {
        const val ICON_SIZE = 96
    }
}
