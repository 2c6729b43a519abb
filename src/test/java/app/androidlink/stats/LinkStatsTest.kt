package app.androidlink.stats

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.link.adapters.LinkService
import app.androidlink.screenTexts
import app.linksettings.LinkSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The live numbers the link monitor measures on a USB link to the stand-in computer: the route,
 * the bytes carried and the round trip of the secure session's ping (one every 5 s).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class LinkStatsTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    /**
     * Returns the number from the first text that is exactly digits followed by " ms", such as 42
     * from "42 ms"; a text with anything around that does not match, and null means no round trip
     * is shown.
     */
    private fun roundTripMs(texts: List<String>) = texts.firstNotNullOfOrNull { Regex("(\\d+) ms").matchEntire(it)?.groupValues?.get(1)?.toInt() }

    @Test
    fun thePanelShowsTheLiveLinkAndStrugglesOncePingsTakeOver120Ms() {
        link.up()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("app.androidlink.extra.SHOW_STATS", true)).setup().get()
        val texts = { screenTexts(activity) }
        // Waits up to 10 s for the USB route label and a first round trip, since the first ping
        // may take several seconds.
        assertTrue(texts().toString(), link.waitFor(10_000) { "Label usb" in texts() && roundTripMs(texts()) != null })
        // Byte counts show as two sizes joined by " · ", and one that differs from "0 B · 0 B"
        // shows bytes have crossed the link.
        assertTrue(texts().toString(), "Stats quality smooth" in texts() && texts().any { it.endsWith(" B") && " · " in it && it != "0 B · 0 B" })
        // A 150 ms delay on every pong puts the round trip past 120 ms, so the quality label
        // should turn to constrained.
        link.mac.pongDelayMs = 150
        assertTrue(texts().toString(), link.waitFor(10_000) { "Stats quality constrained" in texts() })
        assertTrue(texts().toString(), roundTripMs(texts())!! >= 150)
    }

    @Test
    fun theNotificationShowsTheRoundTripWhenLiveStatsAreOn() {
        link.up()
        link.container.settingsStore.update { (it as LinkSettings).copy(liveStats = true) }
        // The service is created and started by hand, and its notification is then read under id
        // 1.
        Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_START)).create().startCommand(0, 1)
        val manager = link.app.getSystemService(NotificationManager::class.java)
        val text = { shadowOf(manager).getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        assertTrue(text().toString(), link.waitFor(10_000) { text()?.matches(Regex("Stats notification round trip \\d+ ms")) == true })
    }
}
