/*
 * Launches MainActivity with the disclose extra set to 'Overlay'. It checks that a disclosure
 * sheet shows in a dialog before any settings activity starts, and that its Open settings button
 * then starts the overlay permission screen. It also checks that the same intent replayed from
 * recents leaves no current disclosure. StandInLink supplies the app, the container and the settle
 * loop that waits for each state.
 */
package app.androidlink.access

import android.content.Intent
import android.provider.Settings
import app.androidlink.MainActivity
import app.androidlink.viewTexts
import app.androidlink.flows.StandInLink
import app.androidlink.flows.settle
import app.androidlink.flows.tapIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DisclosureFlowTest {
    @Test
    fun theDiscloseExtraShowsTheDisclosureBeforeTheSettingsAndNotAgainFromRecents() {
        val link = StandInLink()
        val disclose = Intent().putExtra("app.androidlink.extra.DISCLOSE", "Overlay")
        val window = Robolectric.buildActivity(MainActivity::class.java, disclose).setup()
        // settle's result is asserted, so the test fails if no dialog is showing within its wait.
        assertTrue(link.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Nothing is opened before the user continues.
        assertNull(shadowOf(link.app).peekNextStartedActivity())
        // The sheet names the disclosure and explains it.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(link.settle { viewTexts(sheet).containsAll(listOf("Disclosure full screen title", "Disclosure full screen body")) })
        tapIn(sheet, "Open settings")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(link.app).nextStartedActivity?.action)
        // The first activity is taken through pause, stop and destroy before the replay, so only
        // the replayed one is alive when the disclosures are checked.
        window.pause().stop().destroy()
        // The same intent replayed from recents shows no disclosure.
        val replayed = Robolectric.buildActivity(MainActivity::class.java, Intent(disclose).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).setup()
        // The predicate never holds, so settle runs all 30 of its rounds. That gives a replayed
        // disclosure time to appear before the current one is checked.
        link.settle(30) { false }
        assertNull(link.container.disclosures.current.value)
        replayed.pause().stop().destroy()
    }
}
