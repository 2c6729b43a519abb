/*
 * Drives SendClipboardActivity with a text/plain ACTION_SEND intent under Robolectric, then checks
 * the latest toast and that the activity is finishing. The test sends nothing first. It then turns
 * clipboard sync on in the app's settings store and sends text while no peer is linked.
 */
package app.androidlink.clipboard

import android.content.Intent
import app.androidlink.app.AndroidLinkApp
import app.androidlink.clipboard.adapters.SendClipboardActivity
import app.linksettings.LinkSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SendClipboardTest {
    /**
     * Only create() runs, not start or resume, so the activity must handle the share during
     * onCreate for these assertions to see it. A null text leaves EXTRA_TEXT off the intent
     * altogether.
     */
    private fun send(text: String?): SendClipboardActivity {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text)
        return Robolectric.buildActivity(SendClipboardActivity::class.java, intent).create().get()
    }

    @Test
    fun sharedTextIsSentOrTheUserIsToldWhyNot() {
        // Nothing shared: nothing to send, and the screen closes.
        var activity = send(null)
        assertEquals("Nothing to send", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Shared text with clipboard sync on but no Mac linked.
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        // update stores the copy returned from the current settings, and the cast holds only while
        // the store keeps LinkSettings. With sync on, a linked Mac is the only condition the
        // second send leaves unmet.
        app.container.settingsStore.update { (it as LinkSettings).copy(syncClipboard = true) }
        activity = send("Meeting at 10")
        assertEquals("No Mac is linked", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
