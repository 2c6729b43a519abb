/*
 * Saves the linked Mac as a peer, starts the link manager, then removes and resets the Mac's
 * session so that only the user-present broadcast can bring it back. The test passes once the
 * manager holds an active session for that fingerprint again.
 */
package app.androidlink.app

import android.content.Intent
import app.androidlink.flows.StandInLink
import app.db.Fingerprint
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBroadcastReceiverTest {
    @Test
    fun unlockingThePhoneDialsThePairedMacAgain() {
        val link = StandInLink()
        val manager = link.container.linkManager
        link.container.peerStore.savePeer(link.mac.asPeer())
        manager.start()
        val mac = Fingerprint(link.mac.fingerprint)
        // A fixed 500 ms lets the manager's first dial happen before its session is removed.
        link.waitFor(500) { false }
        // remove returns the session, which is reset; if there is none, nothing happens.
        manager.sessions.remove(mac)?.reset()
        // The user unlocks the phone (AppBroadcastReceiver kind 0): the link manager dials the paired Mac.
        link.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(link.waitFor { manager.sessions[mac]?.isActive() == true })
        manager.stop()
    }
}
