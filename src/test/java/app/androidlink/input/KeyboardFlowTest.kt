/*
 * Drives AndroidLinkKeyboard against a computer linked through StandInLink, checking three things:
 * the keyboard panel shows the linked computer's name, text sent as a tv.text message on a TV, and
 * key frames routed through the accessibility service on a phone. Where typing is checked, the
 * test builds the keyboard service and hands it a focused field's input connection by reflection.
 * It then calls link.up() and polls with link.waitFor until the field or the screen changes. The
 * link is taken down after every test, so one test's connection does not carry into the next.
 */
package app.androidlink.input

import android.accessibilityservice.AccessibilityService
import android.inputmethodservice.InputMethodService
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import app.androidlink.flows.StandInLink
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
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

/**
 * StandInUsbManager shadows the platform's USB manager for every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class KeyboardFlowTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own link, and unplug ends
     * it.
     */
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theKeyboardNamesTheLinkedComputer() {
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContentView(keyboard.onCreateInputView())
        // Before link.up() no computer is linked, so the panel must first show the unlinked text;
        // awaitText gives Compose up to 5 s to draw it.
        assertTrue("No Mac connected" in awaitText(host, "No Mac connected"))
        link.up()
        // The computer's name appears only after the link comes up asynchronously, so the screen
        // is polled rather than read once.
        assertTrue(screenTexts(host).toString(), link.waitFor { "Stand-in Mac" in screenTexts(host) })
    }

    @Test
    fun onATvTheComputersTextIsTypedIntoTheFocusedField() {
        // The TV case is set up by reporting the leanback feature before the keyboard service is
        // created.
        shadowOf(link.app.packageManager).setSystemFeature("android.software.leanback", true)
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        val field = EditText(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // The system's part: the focused field's connection is handed to the keyboard.
        InputMethodService::class.java.getDeclaredField("mStartedInputConnection").apply { isAccessible = true }
            .set(keyboard, field.onCreateInputConnection(EditorInfo()))
        link.up()
        // The text reaches the field asynchronously, so the field is polled after the send.
        assertTrue(link.mac.send("tv.text", """{"text":"hello"}"""))
        assertTrue(link.waitFor { field.text.toString() == "hello" })
    }

    @Test
    fun onAPhoneTheKeysOfTheMacHoldingThePointerAreTypedIntoTheFocusedField() {
        val keyboard = Robolectric.buildService(AndroidLinkKeyboard::class.java).create().get()
        val field = EditText(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        InputMethodService::class.java.getDeclaredField("mStartedInputConnection").apply { isAccessible = true }
            .set(keyboard, field.onCreateInputConnection(EditorInfo()))
        val pointer = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        // onServiceConnected is protected, so it is invoked by reflection, as the system would
        // once the user turns the service on.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(pointer)
        try {
            link.up()
            // The Mac's pointer enters across the left edge at mid-height, and the test waits
            // until the pointer host names this Mac before any keys are sent.
            assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.5}}"""))
            assertTrue(link.waitFor { link.container.pointerHost.currentNodeId() == link.mac.fingerprint })
            // The key frame carries the text percent-encoded: 100%25 in the frame must come out as
            // 100% in the field.
            assertTrue(link.mac.sendFrame(2, "K d 0 0 100%25 sure\nK u 0 0\n".toByteArray()))
            assertTrue(link.waitFor { field.text.toString() == "100% sure" })
        } finally {
            // Unbinding in finally releases the service even when an assertion fails, so it does
            // not stay in the shared slot for later tests.
            pointer.onUnbind(null)
        }
    }
}
