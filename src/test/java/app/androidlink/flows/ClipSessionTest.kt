package app.androidlink.flows

import android.content.ClipboardManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clipboard session (app.session.Session) as the Mac sees it across a dropped link. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class ClipSessionTest {
    private val link = StandInLink()
    private val clipboard = link.app.getSystemService(ClipboardManager::class.java)!!

    @After
    fun unplug() = link.down()

    @Test
    fun aChunkedClipCutOffByTheLinkDroppingIsNotFinishedAfterItReturns() {
        link.up()
        // Session is made with the clipboard sync, which AppContainer starts once the link is up.
        assertTrue(link.waitFor { link.container.clipboardSync.active })
        val seen = mutableListOf<CharSequence?>()
        clipboard.addPrimaryClipChangedListener { seen += clipboard.primaryClip?.getItemAt(0)?.text }
        assertTrue(link.mac.send("clip.begin", """{"id":7,"mime":"text/plain","size":10,"parts":2}"""))
        assertTrue(link.mac.send("clip.part", """{"id":7,"index":0,"data":"aGVsbG8="}"""))
        link.waitFor(500) { false }
        // The cable is pulled mid-clip and plugged in again: the old transfer is gone, so its last part is ignored.
        link.down()
        assertTrue(link.waitFor { link.container.linkHost.peers.value.isEmpty() })
        link.up()
        assertTrue(link.mac.send("clip.part", """{"id":7,"index":1,"data":"d29ybGQ="}"""))
        assertTrue(link.mac.send("clip", """{"mime":"text/plain","text":"after"}"""))
        assertTrue(link.waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "after" })
        assertEquals(listOf<CharSequence?>("after"), seen)
    }
}
