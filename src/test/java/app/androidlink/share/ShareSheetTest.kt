/*
 * Checks two share paths under Robolectric. A COPY broadcast carrying text puts that text on the
 * system clipboard. A share sheet opened by an ACTION_SEND that has no text shows a toast and
 * finishes.
 */
package app.androidlink.share

import android.content.ClipboardManager
import android.content.Intent
import app.androidlink.share.adapters.ShareActivity
import app.androidlink.wakeCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCopyActionPutsTheComputersTextOnTheClipboard() {
        // setPackage limits the broadcast to receivers in this app's package; the tag extra is
        // sent but not checked.
        app.sendBroadcast(Intent("app.androidlink.share.COPY").setPackage(app.packageName).putExtra("text", "from the Mac").putExtra("tag", "share-1"))
        // Draining the main looper delivers the broadcast before the clipboard is read.
        ShadowLooper.idleMainLooper()
        assertEquals("from the Mac", app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun anEmptyShareSaysSoAndFinishes() {
        // The intent has a text type but no EXTRA_TEXT, which makes it the empty share.
        val sheet = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain")).setup().get()
        val end = System.currentTimeMillis() + 5_000
        // Compose's dispatcher may wait on a run an earlier test left posted.
        wakeCompose()
        // Loops for up to 5 s, flushing snapshot changes and the main looper so Compose can
        // recompose and the sheet can reach finish.
        while (!sheet.isFinishing && System.currentTimeMillis() < end) {
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(sheet.isFinishing)
        assertEquals("Share nothing", ShadowToast.getTextOfLatestToast())
    }
}
