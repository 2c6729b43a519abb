package app.emoji.setup

import app.display2.DecoderLimits
import app.display2.DisplaySize
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** Sizes fitted to a video decoder's limits. */
object Geometry {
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
