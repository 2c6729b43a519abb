package app.androidlink.stats

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StatsScreenTest {
    @Test
    fun theShowStatsExtraShowsTheStatsPanelWithNoDeviceLinked() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val intent = Intent().putExtra("app.androidlink.extra.SHOW_STATS", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var texts = screenTexts(activity)
        // Polls up to 100 times, each an idle of 50 ms plus a 50 ms sleep, for both Mac names;
        // with no Mac linked they never appear, so this test runs every round before checking.
        repeat(100) {
            if (!texts.containsAll(listOf("Desk Mac", "Laptop Mac"))) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50); texts = screenTexts(activity)
            }
        }
        assertTrue(texts.toString(), "Stats title" in texts)
        assertTrue(texts.toString(), "Stats no devices" in texts)
    }

    @Test
    fun withSeveralMacsLinkedThePickerNamesThem() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as app.androidlink.app.AndroidLinkApp
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        standin.keystore.AndroidKeyStoreStandIn.install()
        val macs = listOf(standin.computer.StandInComputer("Desk Mac"), standin.computer.StandInComputer("Laptop Mac"))
        // Both computers are saved as peers and their fingerprints set as the connected Macs, with
        // no link running.
        macs.forEach { app.container.peerStore.savePeer(it.asPeer()) }
        app.container.links.connectedMacs.value = macs.map { it.fingerprint }
        val intent = Intent().putExtra("app.androidlink.extra.SHOW_STATS", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var texts = screenTexts(activity)
        // Same polling as above, but here it stops refreshing once both names are on screen.
        repeat(100) {
            if (!texts.containsAll(listOf("Desk Mac", "Laptop Mac"))) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50); texts = screenTexts(activity)
            }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Desk Mac", "Laptop Mac")))
    }
}
