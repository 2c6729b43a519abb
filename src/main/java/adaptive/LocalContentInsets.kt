package adaptive

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The insets an outer layout gives the content it hosts; null (the default) means the content
 * keeps clear of the system bars and the display cutout itself.
 */
val LocalContentInsets = staticCompositionLocalOf<WindowInsets?> { null }
