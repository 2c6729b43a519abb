package app.androidlink.phonehome

import android.content.ClipData
import android.content.ClipboardManager
import app.androidlink.MainActivity
import app.androidlink.onboarded
import app.androidlink.screenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PhoneHomeTest {
    @Test
    fun theDashboardShowsTheLinkTheTogglesAndTheLastCopiedText() {
        // A phone set up before: onboarding is finished.
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        var texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Searching for your Mac", "Notifications on Mac", "Sync clipboard", "Share screen")))
        // Nothing copied yet: no card.
        assertTrue(texts.toString(), texts.none { it.startsWith("Last copied") })
        // Text copied while the window is in front becomes the last-copied card, as the window
        // shows it when it is opened again.
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("note", "Meeting at 10"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        texts = screenTexts(again)
        assertTrue(texts.toString(), "Meeting at 10" in texts && texts.any { it.startsWith("Last copied") })
    }
}
