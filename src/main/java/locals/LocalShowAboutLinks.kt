package locals

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the about screen offers the website and licence links: the window provides whether a browser can open them. */
val LocalShowAboutLinks = staticCompositionLocalOf { true }
