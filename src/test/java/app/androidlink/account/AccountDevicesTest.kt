package app.androidlink.account

import app.androidlink.app.AndroidLinkApp
import app.db.Fingerprint
import app.sync2.DeviceKeys
import app.sync2.revokeDevice
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import power.PowerState
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AccountDevicesTest {
    private val cloud = CloudServer().install()
    /**
     * A getter, so the container is looked up from the current application each time it is used.
     */
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    init {
        AndroidKeyStoreStandIn.install()
        GoogleAccounts.signIn("cy@example.com", "Cy")
    }

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    private fun mac(uid: String): Fingerprint {
        // A fixed 32-byte key (1, 8, 15, ...) gives the Mac the same fingerprint in each run.
        val key = ByteArray(32) { (it * 7 + 1).toByte() }
        val fp = DeviceKeys(crypto.Crypto()).fingerprintOf(key)
        // Writes the Mac's device entry and an asleep presence under the user's paths, keyed by
        // the fingerprint's hex.
        cloud.write("users/$uid/devices/${fp.hex}", buildJsonObject {
            put("name", "Studio Mac"); put("kind", "mac"); put("key", Base64.getEncoder().encodeToString(key))
            put("peerLinks", 1); put("updatedAt", 1L); put("lastSeen", System.currentTimeMillis())
        })
        cloud.write("users/$uid/presence/${fp.hex}", buildJsonObject { put("state", "asleep"); put("at", 5L) })
        return fp
    }

    @Test
    fun signingInRegistersThisPhoneAndListsTheAccountsDevices() = runBlocking {
        assertTrue(container.auth.signIn())
        val uid = cloud.uidOf("cy@example.com")
        val macFp = mac(uid)
        val repo = container.deviceRepository
        repo.updateState(true)

        val own = cloud.read("users/$uid/devices/${repo.getDeviceId().hex}") as JsonObject
        assertEquals(JsonPrimitive(1), own["peerLinks"])
        assertTrue(own.keys.containsAll(listOf("name", "kind", "key", "updatedAt", "lastSeen")))

        val list = repo.status.value
        // The list holds this phone first, then the Mac written above, as Linked.
        assertEquals(listOf(DeviceLinkState.ThisDevice, DeviceLinkState.Linked), list.map { it.state })
        assertEquals("Studio Mac", list[1].name)
        // The 'asleep' presence written by mac comes back as the Asleep state.
        assertEquals(app.power.PowerState.Asleep, list[1].seen?.state)

        // Revoking the Mac removes it from the account and from the list.
        repo.revokeDevice(macFp)
        assertNull(cloud.read("users/$uid/devices/${macFp.hex}"))
        // The removal record under removed/ names this phone's device id hex in its 'by' field.
        assertEquals(repo.getDeviceId().hex, (cloud.read("users/$uid/removed/${macFp.hex}") as JsonObject)["by"].let { (it as JsonPrimitive).content })
        // Only this phone's entry remains in the status list.
        assertEquals(1, repo.status.value.size)
    }

    @Test
    fun presenceMovesBetweenAwakeAsleepAndQuit() = runBlocking {
        assertTrue(container.auth.signIn())
        val uid = cloud.uidOf("cy@example.com")
        val presence = container.presenceRepository
        val own = container.deviceRepository.getDeviceId().hex
        // Each state is written in turn and read back from this phone's presence path as its
        // string value.
        for (state in listOf(PowerState.ACTIVE, PowerState.ASLEEP, PowerState.QUIT)) {
            assertTrue(presence.updatePresence(state))
            assertEquals(JsonPrimitive(state.value), (cloud.read("users/$uid/presence/$own") as JsonObject)["state"])
        }
        // fetchPresences maps each fingerprint to its last state, so this phone's entry ends on
        // QUIT, the last one written.
        assertEquals(PowerState.QUIT, presence.fetchPresences()[Fingerprint(own)])
    }

    @Test
    fun aNewPushTokenIsRegisteredInThisPhonesEntry() = runBlocking {
        assertTrue(container.auth.signIn())
        val uid = cloud.uidOf("cy@example.com")
        // Firebase hands the push service a new token.
        org.robolectric.Robolectric.buildService(app.androidlink.account.adapters.ReadyPushService::class.java).create().get().onNewToken("push-token-1")
        val own = "users/$uid/devices/${container.deviceRepository.getDeviceId().hex}"
        // The test polls the cloud every 20 ms until this phone's entry holds the token under
        // 'push'. withTimeout fails the test if that has not happened within 10 seconds.
        kotlinx.coroutines.withTimeout(10_000) { while ((cloud.read(own) as? JsonObject)?.get("push") != JsonPrimitive("push-token-1")) kotlinx.coroutines.delay(20) }
    }
}
