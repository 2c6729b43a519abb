package strings

import app.androidlink.strings.MiscStringFactory
import app.androidlink.strings.RemoteStrings
import org.jetbrains.compose.resources.StringResource

/** Texts of the device panel's actions while it waits on the chosen Mac (ui/device/HeroPanel). */
object WaitingStrings {
    /** The primary action: the Mac extends its display to this device ("waiting_extend"). */
    val primaryAction by lazy { MiscStringFactory(8).invoke() as StringResource }

    /** The optional action the remote screen offers: the Mac forgets this device's PIN entry ("remote_pin_forget"). */
    val optionalAction by lazy { RemoteStrings(20).invoke() as StringResource }
}
