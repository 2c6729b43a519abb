package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads a drawable resource against the context's theme. */
object DrawableLoader {
    @JvmStatic
    fun load(context: Context, resourceId: Int): Drawable? = ContextCompat.getDrawable(context, resourceId)
}
