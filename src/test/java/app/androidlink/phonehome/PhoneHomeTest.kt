package app.androidlink.phonehome

import app.androidlink.MainActivity
import app.androidlink.onboarded
import app.androidlink.screenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PhoneHomeTest {
    @Test
    fun theDashboardShowsTheLinkAndTheTogglesAndNoCardBeforeACopy() {
        // A phone set up before: onboarding is finished.
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Searching for your Mac", "Notifications on Mac", "Sync clipboard", "Share screen")))
        // Nothing copied yet: no card.
        assertTrue(texts.toString(), texts.none { it.startsWith("Last copied") })
    }
}
