package app.androidlink.stats

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.link.adapters.LinkService
import app.androidlink.screenTexts
import app.db.IpVersion
import app.db.NetworkType
import app.db.Reachability
import app.linksettings.LinkSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sa.DeviceStats
import sa.StatsHistory

/**
 * The live numbers of a link to the stand-in computer, as the link's monitor reports them to the
 * container's LinkStats (the WebRTC monitor that measures them is not in the build).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class LinkStatsTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    private fun report(roundTripMs: Double) = link.container.linkStats.update(
        link.mac.fingerprint,
        DeviceStats(link.mac.fingerprint, roundTripMs, 40.0, 1_000, 2_000, Reachability.Usb, NetworkType.Unknown, 65, null,
            StatsHistory.EMPTY, IpVersion.Unknown, null, null, null),
    )

    @Test
    fun thePanelShowsStrugglingOnlyPastTheRoundTripThreshold() {
        link.up()
        report(120.0)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("app.androidlink.extra.SHOW_STATS", true)).setup().get()
        assertTrue(link.waitFor { "120 ms" in screenTexts(activity) })
        assertTrue(screenTexts(activity).toString(), "Struggling" !in screenTexts(activity))
        report(150.0)
        assertTrue(screenTexts(activity).toString(), link.waitFor { "Struggling" in screenTexts(activity) && "150 ms" in screenTexts(activity) })
    }

    @Test
    fun theNotificationShowsTheRoundTripWhenLiveStatsAreOn() {
        link.up()
        link.container.settingsStore.update { (it as LinkSettings).copy(liveStats = true) }
        report(150.0)
        Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_START)).create().startCommand(0, 1)
        val manager = link.app.getSystemService(NotificationManager::class.java)
        val text = { shadowOf(manager).getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        assertTrue(text().toString(), link.waitFor { text() == "Stats notification struggling Stats notification round trip 150 ms" })
    }
}
