package strings

import app.androidlink.strings.MacKeyStringProvider
import app.androidlink.strings.Res
import app.androidlink.strings.cancel
import app.androidlink.strings.connect_retry
import org.jetbrains.compose.resources.StringResource

/** Texts the shared controls use. */
object CommonStrings {
    /** The toggle that puts the on-screen keyboard away. */
    val toggleLabel by lazy { MacKeyStringProvider(23).invoke() as StringResource }

    /** Trying the link to the chosen Mac again (the app's "connect_retry"). */
    val retry: StringResource get() = Res.string.connect_retry

    /** Giving up what is under way (the app's "cancel"). */
    val cancel: StringResource get() = Res.string.cancel
}
