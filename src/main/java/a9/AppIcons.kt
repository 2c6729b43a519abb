package a9

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.androidlink.support2.AppHelper
import app.messaging.filter.AppIconKey
import java.io.ByteArrayOutputStream

/** Side in pixels of the app icons the notification relay sends (`app.icon`). */
const val ICON_SIZE = 96

/**
 * [key]'s app icon as a PNG, for the relay's holder (its [AppHelper.primary] is the Context); null
 * when the app is not installed, is installed in another version than [AppIconKey.version], or
 * has no icon that draws.
 */
fun AppHelper.iconBytes(key: AppIconKey): ByteArray? = runCatching {
    val packageManager = (primary as Context).packageManager
    if (packageManager.getPackageInfo(key.app, 0).longVersionCode != key.version) return null
    val drawable = packageManager.getApplicationIcon(key.app)
    val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE)
    drawable.draw(Canvas(bitmap))
    ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}.getOrNull()

/** [app]'s installed version, null when it is not installed. */
fun AppHelper.versionOf(app: String): Long? =
    runCatching { (primary as Context).packageManager.getPackageInfo(app, 0).longVersionCode }.getOrNull()
