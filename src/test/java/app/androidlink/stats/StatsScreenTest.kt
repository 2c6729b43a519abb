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
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Stats title" in texts)
        assertTrue(texts.toString(), "Stats no devices" in texts)
    }
}
