package strings

import app.androidlink.strings.MacKeyStringProvider
import org.jetbrains.compose.resources.StringResource

/** Texts the shared controls use. */
object CommonStrings {
    /** The toggle that puts the on-screen keyboard away. */
    val toggleLabel by lazy { MacKeyStringProvider(23).invoke() as StringResource }
}
