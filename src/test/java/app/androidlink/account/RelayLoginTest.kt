package app.androidlink.account

import app.androidlink.app.AndroidLinkApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudServer
import standin.google.GoogleAccounts

@RunWith(RobolectricTestRunner::class)
class RelayLoginTest {
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun relayLoginsAreFetchedAndRenewedBeforeTheyRunOut() = runBlocking {
        val relay = container.relayLogins
        container.settingsStore.update { (it as app.linksettings.LinkSettings).copy(useRelay = true) }
        // Signed out: STUN only.
        assertTrue(relay.items().none { it.usesTurn() })
        GoogleAccounts.signIn("eve@example.com")
        assertTrue(container.auth.signIn())
        // A login that runs out within the renewal margin (10 min) is renewed at the next use.
        cloud.relayLoginLifetimeMs = 5 * 60_000L
        val first = relay.loadItems().filter { it.usesTurn() }
        assertEquals(1, first.size)
        assertEquals(1, cloud.relayLoginsIssued)
        cloud.relayLoginLifetimeMs = 60 * 60_000L
        val renewed = relay.loadItems().filter { it.usesTurn() }
        assertEquals(2, cloud.relayLoginsIssued)
        assertTrue(renewed != first)
        // A fresh login is reused.
        relay.loadItems()
        assertEquals(2, cloud.relayLoginsIssued)

        // The relay's sessions ended after the login was issued: it is dropped.
        cloud.relaySessionsEndedAt = System.currentTimeMillis() + 1
        assertTrue(relay.saveItems(renewed))
        assertTrue(relay.items().none { it.usesTurn() })
    }
}
