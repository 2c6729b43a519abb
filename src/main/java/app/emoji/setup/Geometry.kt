package app.emoji.setup

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.display2.DecoderLimits
import app.display2.DisplaySize
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** Sizes fitted to a video decoder's limits, and the emoji font provider (R8 merged both here). */
object Geometry {
    /**
     * The system's emoji font provider as an EmojiCompat config (as emoji2's default config finds
     * it: a system app's content provider for `androidx.content.action.LOAD_EMOJI_FONT`), or null
     * when the device has none.
     */
    fun findProvider(context: Context): EmojiFontConfig? {
        val packages = context.packageManager
        val provider = packages.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 } ?: return null
        @Suppress("DEPRECATION")
        val signatures = packages.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures.orEmpty()
        val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures.map { it.toByteArray() }))
        return EmojiFontConfig(context, request)
    }

    /** An emoji font config whose metadata [loader] can be run by hand. */
    class EmojiFontConfig(context: Context, request: FontRequest) : FontRequestEmojiCompatConfig(context, request) {
        val loader: EmojiCompat.MetadataRepoLoader get() = metadataRepoLoader
    }

    /**
     * The largest size of [size]'s aspect that fits [limits]: no wider or taller than their
     * maximum, no more pixels than maxPixels (when set), never larger than [size], each side
     * snapped down to its alignment (at least one alignment step).
     */
    fun fitWithin(size: DisplaySize, limits: DecoderLimits): DisplaySize {
        val width = max(size.width, 1).toDouble()
        val height = max(size.height, 1).toDouble()
        var scale = min(1.0, min(limits.maxWidth / width, limits.maxHeight / height))
        if (limits.maxPixels > 0) {
            scale = min(scale, sqrt(limits.maxPixels / (width * height)))
        }
        val widthStep = max(limits.widthAlignment, 1)
        val heightStep = max(limits.heightAlignment, 1)
        return DisplaySize(
            max(floor(width * scale / widthStep).toInt() * widthStep, widthStep),
            max(floor(height * scale / heightStep).toInt() * heightStep, heightStep),
        )
    }
}
