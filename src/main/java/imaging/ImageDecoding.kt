package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Decodes PNG/JPEG [bytes]; a [width] and [height] above 0 scale the image to that size. Throws when the bytes are no image. */
fun decodeImageBitmap(bytes: ByteArray, width: Int, height: Int): ImageBitmap {
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalArgumentException("not an image")
    val sized = if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
    return sized.asImageBitmap()
}
