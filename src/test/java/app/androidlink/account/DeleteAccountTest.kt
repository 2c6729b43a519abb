package app.androidlink.account

import app.androidlink.account.ui.AccountEvent
import app.androidlink.account2.CompletedResult
import app.androidlink.app.AndroidLinkApp
import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun deletingTheAccountClearsItInTheStoreAndShowsTheReceipt() = runBlocking {
        AndroidKeyStoreStandIn.install()
        GoogleAccounts.signIn("dee@example.com", "Dee Lane")
        val presenter = container.accountPresenter
        presenter.onAction(AccountEvent.SignIn)
        val signedIn = withTimeout(10_000) { presenter.state.first { it.devices.isNotEmpty() } }
        assertEquals("dee@example.com", signedIn.email)
        assertEquals("Dee", signedIn.displayName)
        val uid = cloud.uidOf("dee@example.com")
        // The store shows the entry once the back end's write lands.
        withTimeout(10_000) { while (cloud.read("users/$uid/devices") == null) kotlinx.coroutines.delay(20) }

        presenter.onAction(AccountEvent.ConfirmDeleteAccount)
        // The linked computers are told on the main thread (BootCoroutine), so the main looper runs meanwhile.
        val mainLooper = launch { while (true) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } }
        // The model's flows arrive at the combine on their own, so the receipt may lag the deleted flag by a frame.
        withTimeout(10_000) { presenter.state.first { it.deleted && it.email == null && it.dialog is CompletedResult } }
        mainLooper.cancel()
        assertNull(cloud.read("users/$uid"))
        assertFalse(cloud.hasAccount(uid))
        assertEquals(listOf(uid), cloud.deletions.map { it.first })
        assertEquals(SignedOut, container.auth.state.value)
    }
}
