/*
 * Signs in through the account presenter against a local CloudServer, then adds a Mac device entry
 * with an "asleep" presence record. It sends a Refresh and checks two results: this phone's own
 * presence, keyed by its device id, is written as "awake", and the device repository's status flow
 * reports the Mac as asleep. Each wait polls with 20 ms delays inside a 10-second timeout.
 */
package app.androidlink.account

import app.androidlink.account.ui.AccountEvent
import app.androidlink.app.AndroidLinkApp
import app.power.PowerState
import app.sync2.DeviceKeys
import java.util.Base64
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn

/** This phone's presence in the account, and the Macs' presence read back with the device list. */
@RunWith(RobolectricTestRunner::class)
class PresenceTest {
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun aRefreshPublishesThisPhoneAwakeAndReadsTheMacAsleep() = runBlocking {
        AndroidKeyStoreStandIn.install()
        GoogleAccounts.signIn("gus@example.com", "Gus")
        val presenter = container.accountPresenter
        presenter.onAction(AccountEvent.SignIn)
        // A state with devices means sign-in and this phone's registration are done, so the uid
        // exists.
        withTimeout(10_000) { presenter.state.first { it.devices.isNotEmpty() } }
        val uid = cloud.uidOf("gus@example.com")
        val key = ByteArray(32) { (it * 3 + 1).toByte() }
        val mac = DeviceKeys(crypto.Crypto()).fingerprintOf(key).hex
        cloud.write("users/$uid/devices/$mac", buildJsonObject {
            put("name", "Attic Mac"); put("kind", "mac"); put("key", Base64.getEncoder().encodeToString(key))
            put("peerLinks", 1); put("updatedAt", 1L); put("lastSeen", System.currentTimeMillis())
        })
        // The presence record uses the same fingerprint as the device entry; that shared key is
        // how the status pairs them.
        cloud.write("users/$uid/presence/$mac", buildJsonObject { put("state", "asleep"); put("at", System.currentTimeMillis()) })

        presenter.onAction(AccountEvent.Refresh)
        val phone = container.deviceRepository.getDeviceId().hex
        // The refresh writes the phone's presence asynchronously, so the test polls until the node
        // exists.
        withTimeout(10_000) { while (cloud.read("users/$uid/presence/$phone") == null) delay(20) }
        assertEquals("awake", (cloud.read("users/$uid/presence/$phone") as JsonObject)["state"]?.jsonPrimitive?.content)
        // Waits for the first status list that includes the Mac, because earlier emissions may
        // predate the refresh.
        val seen = withTimeout(10_000) { container.deviceRepository.status.first { list -> list.any { it.fingerprint == mac } } }
        assertEquals(PowerState.Asleep, seen.first { it.fingerprint == mac }.seen?.state)
    }
}
