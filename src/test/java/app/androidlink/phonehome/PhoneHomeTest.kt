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
        assertTrue(texts.toString(), texts.containsAll(listOf("Status no device", "Notifications on Mac", "Sync clipboard", "Share screen")))
        // Nothing copied yet: no card.
        assertTrue(texts.toString(), texts.none { it.startsWith("Last copied") })
    }
}

/** The link section (link/ui/ChatScreen) on the home: a known Mac that has gone is offered a connect. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class LinkSectionTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun aMacThatWentAwayIsOfferedAConnectThatOffersARetryWhenItGetsNoAnswer() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.waitFor { "Mouse" in screenTexts(window) })
        link.down()
        assertTrue(screenTexts(window).toString(), link.waitFor(10_000) { screenTexts(window).let { "Stand-in Mac" in it && "Connect" in it } })
        app.androidlink.clickText(window, "Connect")
        // The unplugged Mac never answers: once the request runs out, the button offers to try again.
        assertTrue(screenTexts(window).toString(), link.waitFor(20_000) { "Connect retry" in screenTexts(window) })
    }
}
