/*
 * Tests the phone dialling a Mac of the signed-in account over WebRTC, with the cloud inbox
 * carrying signals sealed by SignalCipher. pairedMac saves the Mac as an account peer, starts the
 * link manager, and derives both fingerprints and the inbox path. It must run before phoneOffer or
 * macSends, because those use the cipher, inbox and phoneFp that it sets. The phone's entries are
 * read from under its own fingerprint, and the Mac's are written under the Mac's fingerprint. The
 * tests then answer the offer with MacSide, send a Bye with a reason, or send a Call while the
 * phone is set to another Mac.
 */
package app.androidlink.link

import app.androidlink.app.AndroidLinkApp
import app.androidlink.link.RtcSignalledLinkTest.MacSide
import app.androidlink.link.application.SessionSetup
import app.androidlink.link.application.TrustedPeers
import app.androidlink.link.domain.OfflineReason
import app.androidlink.time.LinkClock
import app.crypto.CryptoEngine
import app.db.Answer
import app.db.Bye
import app.db.Call
import app.db.ConnectionState
import app.db.Fingerprint
import app.db.LinkProfile
import app.db.Offer
import app.db.PeerKind
import app.db.Tagged
import app.sync2.AccountPeer
import java.util.Base64
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signal.signalChannel
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The phone dials a paired Mac of the account over WebRTC: its offer goes into their inbox in the
 * cloud stand-in, and the test answers as the Mac would.
 */
@RunWith(RobolectricTestRunner::class)
class RtcDialTest {
    /**
     * The cloud server is installed per test instance and closed in tearDown.
     */
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container
    private val crypto = CryptoEngine()
    /**
     * The Mac's key pair is random for each instance, and its fingerprint is taken from the
     * SHA-256 of its public key.
     */
    private val mac = X25519.keyPairFromPrivate(crypto, ByteArray(32).also { crypto.random.nextBytes(it) })
    private val macFp = Fingerprint.fromPublicKey(crypto.sha256(mac.publicKey))
    /**
     * These are set by pairedMac; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cipher: SignalCipher
    private lateinit var inbox: String
    private lateinit var phoneFp: Fingerprint

    init {
        AndroidKeyStoreStandIn.install()
        GoogleAccounts.signIn("mo@example.com", "Mo")
    }

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    /** Signs in, names the Mac in the account and starts the link engine; returns the phone's offer. */
    private suspend fun phoneOffers(): Offer {
        pairedMac()
        container.linkManager.syncDevices() // the Mac is dialled once listed
        return phoneOffer()
    }

    private suspend fun pairedMac() {
        val c = container
        assertTrue(c.auth.signIn())
        c.accountPeers.savePeer(AccountPeer(macFp, "Studio Mac", "mac", emptyList(), Base64.getEncoder().encodeToString(mac.publicKey)))
        c.linkManager.start()
        // The result of awaitIdentity only marks that the identity exists; the public key is then
        // read back from the identity store.
        val phoneKey = c.linkManager.awaitIdentity().let { c.identityStore.getIdentity().publicKey }
        phoneFp = Fingerprint.fromPublicKey(crypto.sha256(phoneKey))
        // The cipher takes the Mac's side, the Mac's key pair plus the phone's public key, so it
        // seals what the test sends as the Mac and opens what the phone writes.
        cipher = SignalCipher(crypto, mac.privateKey, mac.publicKey, phoneKey)
        inbox = "users/${cloud.uidOf("mo@example.com")}/signals/${signalChannel(crypto, macFp, phoneFp)}"
        // The account peer reaches the peer store asynchronously, so this polls every 20 ms for up
        // to 5 s.
        withTimeout(5_000) { while (c.peerStore.peers().none { it.fingerprint == macFp.hex }) delay(20) }
    }

    private suspend fun phoneOffer(): Offer =
        withTimeout(15_000) {
            var found: Offer? = null
            while (found == null) {
                delay(100)
                // Entries that fail to decode, or that decode to other signals, are skipped; the
                // loop ends at the first Offer in the phone's folder or fails at the 15 s timeout.
                found = (cloud.read("$inbox/${phoneFp.hex}") as? JsonObject)?.values
                    ?.mapNotNull { runCatching { cipher.decodeSignal(Base64.getDecoder().decode((it as JsonPrimitive).content)).signal }.getOrNull() }
                    ?.filterIsInstance<Offer>()?.firstOrNull()
            }
            found
        }

    private fun macSends(signal: Tagged) {
        // The current time in milliseconds serves as the entry key and is passed as both numbers
        // to encodeSignal.
        val seq = System.currentTimeMillis()
        cloud.write("$inbox/${macFp.hex}/$seq", JsonPrimitive(Base64.getEncoder().encodeToString(cipher.encodeSignal(signal, seq, seq))))
    }

    @Test
    fun thePhoneDialsAPairedMacOverWebRtcAndTheLinkComesUp() = runBlocking {
        val offer = phoneOffers()
        val macSide = MacSide()
        macSends(Answer(offer.session, macSide.answer(offer.sdp)))
        withTimeout(15_000) { macSide.opened.await() }

        // A second LinkManager3 runs the Mac's end of the session over MacSide's transport;
        // TrustedPeers is given a function that returns its argument unchanged.
        val macLinks = LinkManager3(CoroutineScope(SupervisorJob() + Dispatchers.Default), TimeSource.Monotonic, null)
        macLinks.trustedPeers = TrustedPeers { it }
        macLinks.handleIncoming(
            macSide.transport,
            SessionSetup(PeerKind.Mac, LinkClock.System, mac, LinkProfile("Studio Mac", "mac", null, emptyList(), "Mac14,2", null, emptyList(), "1.0"), {}),
        )
        // The test passes once the phone's link host lists the Mac as a peer.
        withTimeout(10_000) { while (container.linkHost.peers.value.none { it.fingerprint == macFp.hex }) delay(50) }
    }

    @Test
    fun aCallFromTheMacsUserMakesThePhoneDialItWhileSetToAnotherMac() = runBlocking<Unit> {
        // The phone is set to another Mac of the account, so by itself it dials only that one.
        val other = X25519.keyPairFromPrivate(crypto, ByteArray(32).also { crypto.random.nextBytes(it) })
        val otherFp = Fingerprint.fromPublicKey(crypto.sha256(other.publicKey))
        assertTrue(container.auth.signIn())
        container.accountPeers.savePeer(AccountPeer(otherFp, "Office Mac", "mac", emptyList(), Base64.getEncoder().encodeToString(other.publicKey)))
        withTimeout(5_000) { while (container.peerStore.peers().none { it.fingerprint == otherFp.hex }) delay(20) }
        // With the other Mac set active, only the Call below can lead the phone to offer to the
        // Studio Mac.
        container.linkManager.setActiveMac(otherFp)
        pairedMac()
        macSends(Call("c-1", byUser = true))
        // The inbox is polled right after the Call is written, and finding the phone's offer then
        // is the test's pass condition.
        container.signalSync.pollNow()
        phoneOffer() // the phone's offer reaches the Mac's inbox
    }

    @Test
    fun aMacThatWantsConnectByHandLeavesItOfflineUntilTheUserConnects() = runBlocking {
        val offer = phoneOffers()
        // The Bye names the phone's own session, and its reason text must show up as the ByHand
        // offline reason checked below.
        macSends(Bye(offer.session, "connect by hand"))
        withTimeout(10_000) {
            while (container.linkManager.visibleDevices.value.none { it.state == ConnectionState.Offline(OfflineReason.ByHand) }) delay(50)
        }
    }

    @Test
    fun aMacThatSaysThePhoneIsAwayFromHomeLeavesItOfflineAwayFromHome() = runBlocking {
        val offer = phoneOffers()
        // Same as the previous test, but this reason text must map to AwayFromHome.
        macSends(Bye(offer.session, "away from home"))
        withTimeout(10_000) {
            while (container.linkManager.visibleDevices.value.none { it.state == ConnectionState.Offline(OfflineReason.AwayFromHome) }) delay(50)
        }
    }
}
