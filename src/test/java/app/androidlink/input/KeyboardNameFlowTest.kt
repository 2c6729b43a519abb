package app.androidlink.input

import androidx.activity.ComponentActivity
import app.androidlink.flows.StandInLink
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.screenTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class KeyboardNameFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theKeyboardNamesTheLinkedComputer() {
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContentView(keyboard.onCreateInputView())
        assertTrue("No Mac connected" in awaitText(host, "No Mac connected"))
        link.up()
        assertTrue(screenTexts(host).toString(), link.waitFor { "Stand-in Mac" in screenTexts(host) })
    }
}
