package app.androidlink.input

import android.inputmethodservice.InputMethodService
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class KeyboardFlowTest {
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

    @Test
    fun onATvTheComputersTextIsTypedIntoTheFocusedField() {
        shadowOf(link.app.packageManager).setSystemFeature("android.software.leanback", true)
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        val field = EditText(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // The system's part: the focused field's connection is handed to the keyboard.
        InputMethodService::class.java.getDeclaredField("mStartedInputConnection").apply { isAccessible = true }
            .set(keyboard, field.onCreateInputConnection(EditorInfo()))
        link.up()
        assertTrue(link.mac.send("tv.text", """{"text":"hello"}"""))
        assertTrue(link.waitFor { field.text.toString() == "hello" })
    }
}
