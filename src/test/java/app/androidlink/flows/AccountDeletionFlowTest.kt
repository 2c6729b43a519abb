/*
 * Checks that confirming account deletion on the phone reaches the linked Mac. The test signs in
 * through `GoogleAccounts` against the installed `CloudServer` and waits for the presenter's
 * email, brings the link up, then confirms the delete. The Mac must receive `account.deleted`, and
 * the presenter's state must report `deleted`.
 */
package app.androidlink.flows

import app.androidlink.account.ui.AccountEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import standin.google.GoogleAccounts

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class AccountDeletionFlowTest {
    /**
     * Installed when the instance is built and closed in `tearDown`, after sign-out.
     */
    private val cloud = CloudServer().install()
    private val link = StandInLink()

    @After
    fun tearDown() {
        link.down()
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun deletingTheAccountTellsTheLinkedMac() = runBlocking {
        GoogleAccounts.signIn("dee@example.com", "Dee Lane")
        val presenter = link.container.accountPresenter
        presenter.onAction(AccountEvent.SignIn)
        // Deletion must run for a signed-in account, so the test waits for the state to carry an
        // email; `withTimeout` throws after 10 seconds.
        withTimeout(10_000) { presenter.state.first { it.email != null } }
        link.up()
        presenter.onAction(AccountEvent.ConfirmDeleteAccount)
        assertTrue(link.mac.received.toString(), link.awaitMessage("account.deleted") != null)
        withTimeout(10_000) { presenter.state.first { it.deleted } }
        // Makes `runBlocking` return `Unit`, since JUnit needs test methods that return void.
        Unit
    }
}
