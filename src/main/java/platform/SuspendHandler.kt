package platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.FileProvider
import image.PngImage
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Writes clips into this device's clipboard: text at once, a PNG through a file of the app's
 * cache (`cacheDir/clips/clip.png`) shared by the app's file provider, written on [executor].
 */
class SuspendHandler(val context: Context, val clipboardManager: ClipboardManager) {
    val executor: Executor = Executors.newSingleThreadExecutor()

    fun writeImage(clip: PngImage) {
        runCatching {
            val file = File(File(context.cacheDir, "clips").apply { mkdirs() }, "clip.png")
            file.writeBytes(clip.bytes)
            val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
            clipboardManager.setPrimaryClip(ClipData.newUri(context.contentResolver, "Link", uri))
        }
    }
}
