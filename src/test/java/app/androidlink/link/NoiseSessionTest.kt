/*
 * Runs two NoiseSession instances through the three-message XX handshake in memory, one as
 * initiator and one as responder, each message carrying a small payload. One test checks that the
 * handshake completes, that each side ends up with the other's static public key, and that the
 * handshake hashes match. The other checks that a flipped byte makes reading fail with
 * DecryptException and that a responder cannot write first.
 */
package app.androidlink.link

import app.db.DecryptException
import crypto.Crypto
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NoiseSessionTest {
    private val crypto = Crypto()

    /**
     * Each call draws a fresh random 32-byte private key, so every side gets its own key pair.
     */
    private fun staticKey() = X25519.keyPairFromPrivate(crypto, ByteArray(32).also { crypto.random.nextBytes(it) })

    @Test
    fun theXxHandshakeCompletesAndEachSideLearnsTheOthersStaticKey() {
        val phone = staticKey()
        val mac = staticKey()
        val initiator = NoiseSession(crypto, true, "link".toByteArray(), phone)
        val responder = NoiseSession(crypto, false, "link".toByteArray(), mac)

        assertArrayEquals("hello".toByteArray(), responder.readMessage(initiator.writeMessage("hello".toByteArray())))
        assertArrayEquals("trust".toByteArray(), initiator.readMessage(responder.writeMessage("trust".toByteArray())))
        assertArrayEquals("open".toByteArray(), responder.readMessage(initiator.writeMessage("open".toByteArray())))

        assertTrue(initiator.isComplete && responder.isComplete)
        // Once the handshake is complete, each side's ephemeralB equals the other side's static
        // public key.
        assertArrayEquals(mac.publicKey, initiator.ephemeralB)
        assertArrayEquals(phone.publicKey, responder.ephemeralB)
        assertArrayEquals(initiator.symmetricState.handshakeHash as ByteArray, responder.symmetricState.handshakeHash as ByteArray)
    }

    @Test
    fun aTamperedHandshakeMessageIsRefusedAndOutOfTurnMessagesAreNotAllowed() {
        val initiator = NoiseSession(crypto, true, ByteArray(0), staticKey())
        val responder = NoiseSession(crypto, false, ByteArray(0), staticKey())
        responder.readMessage(initiator.writeMessage(ByteArray(0)))
        val second = responder.writeMessage("trust".toByteArray())
        // Flipping the lowest bit of the last byte changes the message's authentication tag, so
        // decryption must fail.
        second[second.size - 1] = (second[second.size - 1].toInt() xor 1).toByte()
        var refused = false
        try {
            initiator.readMessage(second)
        } catch (e: DecryptException) {
            refused = true
        }
        assertTrue(refused)
        val fresh = NoiseSession(crypto, false, ByteArray(0), staticKey())
        // A new responder has nothing to write until it has read the first message, so
        // writeMessage throws with this text.
        assertEquals("not this side's message to write", runCatching { fresh.writeMessage(ByteArray(0)) }.exceptionOrNull()?.message)
    }
}
