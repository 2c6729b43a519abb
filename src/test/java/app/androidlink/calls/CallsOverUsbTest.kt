/*
 * Links a StandInComputer to the app over USB through the StandInUsbManager shadow and exchanges
 * call messages with it. linkUp saves the computer as a peer before attaching it, then waits until
 * the connection is Open and the link host lists it; unplug waits until the host lists no peers.
 * Each test therefore starts and ends with exactly one link. giveAccess answers an access.ask with
 * AllowAlways, after which call.sync and call.dial are served; CallBookTest's provider supplies
 * the call log and contacts.
 */
package app.androidlink.calls

import android.Manifest
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.TelecomManager
import app.androidlink.access.ui.AccessPromptEvent
import app.androidlink.app.AndroidLinkApp
import app.androidlink.link.StandInUsbManager
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.computer.StandInComputer

/** The stand-in computer, linked over USB, asks for the call book and dials. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class CallsOverUsbTest {
    private val app = RuntimeEnvironment.getApplication()
    private val container get() = (app as AndroidLinkApp).container
    private val mac = StandInComputer("Stand-in Mac")

    @Before
    fun linkUp() {
        standin.keystore.AndroidKeyStoreStandIn.install()
        // The peer is saved before the USB attach, so the link host knows the computer when it
        // connects.
        container.peerStore.savePeer(mac.asPeer())
        mac.attachUsb(app)
        // On failure, the message shows the computer's log.
        assertTrue(mac.log.toString(), waitFor(15_000) { mac.state == StandInComputer.State.Open })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.any { it.fingerprint == mac.fingerprint } })
    }

    @After
    fun unplug() {
        mac.drop()
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.isEmpty() })
    }

    /**
     * Unlike a clock-advancing wait, this runs only the main-looper tasks already due, then sleeps
     * 10 ms for the link threads.
     */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /** The computer asks for calls (`access.ask`) and the user allows it always on the access prompt. */
    private fun giveAccess() {
        // The id 4 sent here is the one the prompt must carry before it is answered.
        assertTrue(mac.send("access.ask", """{"id":4,"feature":"calls"}"""))
        assertTrue(waitFor(5_000) { container.accessPrompts.prompt.value?.id == 4 })
        container.accessPrompts.onEvent(AccessPromptEvent.AllowAlways)
    }

    @Test
    fun callSyncGetsTheRecentsAndTheContacts() {
        giveAccess()
        // The providers are registered after access is given; call.sync reads them when the
        // request arrives.
        Robolectric.setupContentProvider(CallBookTest.Provider::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(CallBookTest.Provider::class.java, ContactsContract.AUTHORITY)
        assertTrue(mac.send("call.sync"))
        val recents = mac.awaitMessage("call.recents", 10_000)?.body?.get("calls")?.jsonArray
        // Of 250 call rows, 200 are sent, newest first.
        assertEquals(200, recents?.size)
        assertEquals("555000249", recents!![0].jsonObject["number"]?.jsonPrimitive?.content)
        val contacts = mac.awaitMessage("call.contacts", 10_000)
        assertNotNull(mac.received.toString(), contacts)
        assertTrue(contacts.toString(), "Ada" in contacts.toString() && "Bob" in contacts.toString())
    }

    @Test
    fun callDialPlacesTheCallAndAnswersDialed() {
        // CALL_PHONE is granted, so the first refusal comes from the missing calls access and not
        // from the OS permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Without access to calls, the computer's dial is refused.
        assertTrue(mac.send("call.dial", """{"requestId":"r0","number":"555 0100"}"""))
        // The refusal arrives as a call.dialed message with an error field.
        assertEquals("no-permission", mac.awaitMessage("call.dialed", 10_000)?.body?.get("error")?.jsonPrimitive?.content)
        giveAccess()
        // The number is padded with spaces; the placed address shows them trimmed.
        assertTrue(mac.send("call.dial", """{"requestId":"r1","number":" 555 0100 "}"""))
        val dialed = mac.awaitMessage("call.dialed", 10_000)?.body
        assertEquals("r1", dialed?.get("requestId")?.jsonPrimitive?.content)
        assertEquals("true", dialed?.get("placed")?.jsonPrimitive?.content)
        val placed = shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall
        // The inner space is percent-encoded in the tel: URI, and the outer spaces are gone.
        assertEquals("tel:555%200100", placed.address.toString())
    }
}
