package app.androidlink.link

import android.content.Context
import android.util.Base64
import app.androidlink.app.AndroidLinkApp
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start brings the link engine up: it makes this phone's identity and keeps it wrapped. */
@RunWith(RobolectricTestRunner::class)
class LinkIdentityTest {
    @Test
    fun theStartMakesTheIdentityAndKeepsOnlyItsWrappedKey() {
        standin.keystore.AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        val container = app.container()
        val key = runBlocking {
            withTimeoutOrNull(10_000) {
                // What MainActivity's start and a reboot do: ask for the Link.
                container.stateHub.connect()
                container.linkManager.awaitIdentity()
            }
        }
        assertNotNull(key)
        val blob = Base64.decode(app.getSharedPreferences("link_identity", Context.MODE_PRIVATE).getString("x25519", null), Base64.NO_WRAP)
        // 12-byte IV, the 32-byte key sealed, a 16-byte tag: the key itself is not on disk.
        assertEquals(60, blob.size)
        assertEquals(false, blob.toList().windowed(32).any { it.toByteArray().contentEquals(key!!.privateKey) })
        assertArrayEquals(key!!.publicKey, container.identityStore.loadIdentity().publicKey)
    }
}
