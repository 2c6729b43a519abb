/*
 * Unit checks for two helpers that need no link. One reads the battery from an
 * ACTION_BATTERY_CHANGED intent. The other maps a media Command by its kind to a concrete command,
 * or to nothing.
 */
package app.androidlink.sound

import android.content.Intent
import android.os.BatteryManager
import app.androidlink.core.LinkServiceHelper
import app.androidlink.session.NowPlayingLink
import app.audio.model.Command
import app.audio.model.SeekCommand
import app.audio.model.SkipPreviousCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaRulesTest {
    @Test
    fun theBatteryPercentIsRoundedAndKeptInRangeAndAMissingBatteryIsNone() {
        fun read(level: Int, scale: Int, present: Boolean = true) = LinkServiceHelper.readBatteryStatus(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PRESENT, present),
        )
        // 37 of a scale of 200 is 18.5 percent and must come out as 19, so the level is rounded,
        // not truncated. 120 of 100 is clamped to 100. A zero scale and an absent battery both
        // give null.
        assertEquals(19, read(37, 200)?.level)
        assertEquals(100, read(120, 100)?.level)
        assertNull(read(50, 0))
        assertNull(read(50, 100, present = false))
    }

    @Test
    fun aMediaCommandWithoutItsValueOrOfAnUnknownKindIsDropped() {
        assertEquals(SkipPreviousCommand, NowPlayingLink.command(Command("previous")))
        assertEquals(SeekCommand(5_000), NowPlayingLink.command(Command("seek", position = 5_000)))
        // A seek with no position and a kind the mapper does not know both give null.
        assertNull(NowPlayingLink.command(Command("seek")))
        assertNull(NowPlayingLink.command(Command("shuffle")))
    }
}
