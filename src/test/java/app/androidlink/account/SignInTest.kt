/*
 * Exercises sign-in through the container's AuthRepository and account presenter against a local
 * CloudServer, with the Google pick set through GoogleAccounts. The first test checks three
 * things: sign-in fails with no pick, succeeds once an account is picked, and the token it gives
 * is accepted for a cloud write; a second AuthRepository over the same AccountStore then restores
 * the session. The second test disables the account on the server and expects Failed with the
 * server's error code. The third disconnects one account through the presenter and signs another
 * in straight after.
 */
package app.androidlink.account

import org.robolectric.RuntimeEnvironment
import app.androidlink.app.AndroidLinkApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import standin.google.GoogleAccounts

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun signingInWithGoogleOpensTheCloudSessionAndKeepsIt() = runBlocking {
        val auth = container.auth
        // With no Google account picked, signIn returns false and the state stays SignedOut.
        assertFalse("nobody picked in Google sign-in", auth.signIn())
        assertEquals(SignedOut, auth.state.value)

        GoogleAccounts.signIn("ada@example.com", "Ada")
        assertTrue(auth.signIn())
        val account = (auth.state.value as SignedIn).account
        assertEquals(cloud.uidOf("ada@example.com"), account.uid)
        assertEquals("Ada", account.name)
        assertTrue(auth.isRecentlyAuthenticated())
        // The token reaches the account store.
        container.cloudApi.put("users/${account.uid}/probe", kotlinx.serialization.json.JsonPrimitive(1), auth.getFreshToken()!!)
        // Reading "1" back proves the server accepted the token for the write.
        assertEquals("1", cloud.read("users/${account.uid}/probe").toString())

        // A restart finds the saved account and renews its token from the refresh token.
        val again = app.sync2.AuthRepository(container.googleSignIn, CloudAuth(), AccountStore(container.context))
        // signIn is never called on this repository: it is SignedIn from construction, loaded from
        // the AccountStore.
        assertEquals(account.uid, (again.state.value as SignedIn).account.uid)
        assertTrue(again.getFreshToken() != null)
    }

    @Test
    fun aRefusedAccountShowsTheServersError() = runBlocking {
        val auth = container.auth
        GoogleAccounts.signIn("bob@example.com")
        assertTrue(auth.signIn())
        // Disabling comes after a successful sign-in, so the second attempt reaches the server and
        // is refused there.
        cloud.disable(cloud.uidOf("bob@example.com"))
        assertFalse(auth.signIn())
        assertEquals(Failed("USER_DISABLED"), auth.state.value)
    }

    @Test
    fun aSecondAccountSignsInRightAfterTheFirstDisconnected() = runBlocking {
        standin.keystore.AndroidKeyStoreStandIn.install()
        val presenter = container.accountPresenter
        GoogleAccounts.signIn("ann@example.com", "Ann")
        presenter.onAction(app.androidlink.account.ui.AccountEvent.SignIn)
        kotlinx.coroutines.withTimeout(10_000) { presenter.state.first { it.devices.isNotEmpty() } }
        // Disconnect from the account sheet: the session ends, this phone's entry stays.
        presenter.onAction("ann@example.com")
        kotlinx.coroutines.withTimeout(10_000) { presenter.state.first { it.email == null } }

        GoogleAccounts.signIn("eve@example.com", "Eve")
        presenter.onAction(app.androidlink.account.ui.AccountEvent.SignIn)
        // This phone joins Eve's account, and stays signed in to it.
        val eve = cloud.uidOf("eve@example.com")
        // The new account's devices node appears only once this phone has registered in it.
        kotlinx.coroutines.withTimeout(10_000) { while (cloud.read("users/$eve/devices") == null) kotlinx.coroutines.delay(20) }
        assertEquals(eve, (container.auth.state.value as SignedIn).account.uid)
        assertEquals("eve@example.com", presenter.state.value.email)
    }
}
