/*
 * Each text is looked up on first read from one of three providers by index, then kept; key and
 * mac make a fresh lazy delegate for each property.
 */
package strings

import app.androidlink.strings.MacKeyStringProvider
import app.androidlink.strings.MacStringLookup
import app.androidlink.strings.RemoteStrings
import org.jetbrains.compose.resources.StringResource

/** The on-screen Mac keyboard's texts: its title, the keys' names and the docked/floating choice. */
object KeyStrings {
    /**
     * An index names a string only together with its provider: 26 is shortcutFormat under key but
     * escapeName under mac. A result that is not a StringResource throws ClassCastException on
     * first read.
     */
    private fun key(index: Int) = lazy { MacKeyStringProvider(index).invoke() as StringResource }
    private fun mac(index: Int) = lazy { MacStringLookup(index).invoke() as StringResource }

    /**
     * Read from RemoteStrings, the only text here not taken through key or mac.
     */
    val toolbarTitle by lazy { RemoteStrings(3).invoke() as StringResource }
    /** The last combo sent: its one argument is the combo's text. */
    val shortcutFormat by key(26)
    val choiceOffLabel by key(20)
    val choiceOnLabel by key(22)

    val escapeName by mac(26)
    val lockName by key(2)
    val deleteName by mac(23)
    val tabName by key(15)
    val returnName by key(8)
    val capsLockName by mac(19)
    val shiftName by key(12)
    val controlName by mac(21)
    val optionName by key(6)
    val commandName by mac(20)
    val fnName by mac(28)
    val spaceName by key(13)
    val upName by key(17)
    val downName by mac(25)
    val leftName by key(1)
    val rightName by key(11)

    val brightnessDownName by mac(16)
    val brightnessUpName by mac(17)
    val missionControlName by key(3)
    val spotlightName by key(14)
    val dictationName by mac(24)
    val doNotDisturbName by key(0)
    val previousTrackName by key(9)
    val playPauseName by key(7)
    val nextTrackName by mac(27)
    val muteName by key(5)
    val volumeDownName by key(18)
    val volumeUpName by key(19)
}
