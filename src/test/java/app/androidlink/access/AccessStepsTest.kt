package app.androidlink.access

import android.provider.Settings
import app.androidlink.MainActivity
import app.androidlink.camera.StandInSurfaceEncoder
import app.androidlink.clickText
import app.androidlink.flows.StandInLink
import app.androidlink.onboarded
import app.androidlink.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.Screen

/** The home's Turn on pointer leads through the access steps: restricted settings first, then the access. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class, StandInSurfaceEncoder::class])
class AccessStepsTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun turnOnPointerShowsTheStepsAndTheButtonOpensEachStepsPage() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.waitFor { "Turn on pointer" in screenTexts(window) })
        clickText(window, "Turn on pointer")
        assertTrue(link.waitFor {
            window.navigator.screen.value == Screen.AccessSteps &&
                screenTexts(window).containsAll(listOf("Permission title", "Access step restricted", "Access step access", "Allow restricted settings"))
        })
        // The first step: the app's info page, where restricted settings are allowed.
        clickText(window, "Allow restricted settings")
        val info = shadowOf(link.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info?.action)
        assertEquals("package:" + link.app.packageName, info?.dataString)
        // Kept in the link settings, so the button now leads to the second step: the accessibility settings.
        assertTrue(link.waitFor { "Open settings" in screenTexts(window) && "Allow restricted settings" !in screenTexts(window) })
        clickText(window, "Open settings")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(link.app).nextStartedActivity?.action)
    }
}
