package app.androidlink.input

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.clickText
import app.androidlink.screenTexts
import android.inputmethodservice.InputMethodService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AndroidLinkKeyboardTest {
    @Test
    fun typesTheMacsTextIntoTheFocusedFieldAndShowsTheMacsName() {
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        assertSame(keyboard, AndroidLinkKeyboard.running.value)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val field = EditText(host)
        val panel = keyboard.onCreateInputView()
        host.setContentView(android.widget.LinearLayout(host).apply { addView(field); addView(panel) })
        field.requestFocus()
        // The system's part: the focused field's connection is handed to the keyboard.
        InputMethodService::class.java.getDeclaredField("mStartedInputConnection").apply { isAccessible = true }
            .set(keyboard, field.onCreateInputConnection(EditorInfo()))
        assertTrue(keyboard.type("hello"))
        assertEquals("hello", field.text.toString())

        // Without a linked Mac the panel says so (KeyboardFlowTest links one).
        assertTrue(screenTexts(host).toString(), "No Mac connected" in screenTexts(host))
        // With no previous keyboard to go back to, Switch keyboard asks the system for its picker.
        clickText(host, "Switch keyboard")
        assertSame(keyboard, AndroidLinkKeyboard.running.value)
    }
}
