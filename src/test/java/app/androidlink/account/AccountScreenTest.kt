/*
 * Drives the account screen through MainActivity under Robolectric against a local CloudServer,
 * and checks it by reading the Compose semantics text of every open window. `open` signs in
 * through the container's auth, writes Mac device entries into the cloud, refreshes the device
 * repository and navigates to the Account screen. Tests then tap nodes by label and poll with
 * `waitFor`, which pumps the main looper and lays Compose views out by hand. Device counts come
 * straight from the cloud's devices node, and push tests start ReadyPushService with a
 * messaging-event intent so the app re-reads the account.
 */
package app.androidlink.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.account.adapters.ReadyPushService
import app.androidlink.app.AndroidLinkApp
import app.androidlink.wakeCompose
import app.sync2.DeviceKeys
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn
import java.time.Duration
import java.util.Base64

/** The account screen, reached through the Navigator, over the cloud stand-in; and the pushes that re-check the account. */
@RunWith(RobolectricTestRunner::class)
// Tall enough that the device list fits below the dashboard.
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
class AccountScreenTest {
    /**
     * One server per test instance, installed when the instance is built and closed in tearDown.
     */
    private val cloud = CloudServer().install()
    /**
     * A getter, so each use reads the container of the application Robolectric is running now.
     */
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container
    /**
     * Set only by `open` when it signs in; `mac` and `devices` throw if they run before that.
     */
    private lateinit var uid: String

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    /** Signs in as Cy (unless [signIn] is false), registers this phone, and opens the account screen. */
    private fun open(vararg macs: String, signIn: Boolean = true): MainActivity {
        AndroidKeyStoreStandIn.install()
        // Registers the resources' context provider under the authority it is looked up by, before
        // any activity composes.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        GoogleAccounts.signIn("cy@example.com", "Cy")
        // The Google account is picked, but auth.signIn is never called, so the screen opens
        // signed out; uid stays unset and no device entries are written.
        if (!signIn) return Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get().also { it.navigator.navigate(screens.Screen.Account) }
        // The cloud session must exist before its uid can be looked up on the next line.
        runBlocking { assertTrue(container.auth.signIn()) }
        uid = cloud.uidOf("cy@example.com")
        // Each Mac gets its index as the seed, so two names give two different keys and
        // fingerprints.
        macs.forEachIndexed { i, name -> mac(i, name) }
        // After this, the devices node holds this phone's entry plus one per Mac: open("Studio
        // Mac") gives the 2 that the first test checks.
        runBlocking { container.deviceRepository.updateState(true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        activity.navigator.navigate(screens.Screen.Account)
        return activity
    }

    /**
     * Writes a Mac device entry keyed by the fingerprint of a 32-byte key derived from seed, and
     * returns that fingerprint's hex; lastSeen is now.
     */
    private fun mac(seed: Int, name: String): String {
        val key = ByteArray(32) { (it * 7 + seed + 1).toByte() }
        val fp = DeviceKeys(crypto.Crypto()).fingerprintOf(key).hex
        cloud.write("users/$uid/devices/$fp", buildJsonObject {
            put("name", name); put("kind", "mac"); put("key", Base64.getEncoder().encodeToString(key))
            put("peerLinks", 1); put("updatedAt", 1L); put("lastSeen", System.currentTimeMillis())
        })
        return fp
    }

    /**
     * Counts the entries under the devices node, or 0 when the node is missing or not a map.
     */
    private fun devices() = (cloud.read("users/$uid/devices") as? Map<*, *>)?.size ?: 0

    /**
     * Polls until done holds or the timeout passes, and returns one last done(), so a condition
     * met at the deadline still counts; with `{ false }` it is a fixed pause.
     */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        wakeCompose()
        while (!done() && System.currentTimeMillis() < end) {
            // Hands pending snapshot writes to Compose so that state changed off the UI reaches
            // recomposition.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            // Moves the main looper's clock on 10 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Robolectric does not draw, where Compose lays out what changed: lay out here.
            views().forEach { it.measureAndLayoutForTest() }
            // Gives background threads, such as cloud calls, time to progress between rounds.
            Thread.sleep(10)
        }
        return done()
    }

    /** The Compose views of every window: the activity's, its dialogs', sheets' and menus'. */
    private fun views(): List<ViewRootForTest> {
        // WindowManagerGlobal's mViews lists the root view of every window, dialogs included, in
        // the order they were added.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun find(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        return views.filterIsInstance<View>().flatMap(::find)
    }

    /**
     * Unmerged trees keep each text on its own node instead of folding it into the clickable
     * parent.
     */
    private fun roots() = views().map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Text plus content descriptions, so an icon that only has a description can still be found by
     * label.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(): List<String> {
        // Depth-first, window by window in the order `views` returns them.
        fun all(n: SemanticsNode): List<String> = n.labels() + n.children.flatMap(::all)
        return roots().flatMap(::all)
    }

    /** The remove button of a device's card in the list. */
    private fun row(name: String) = "Remove $name"

    /**
     * Waits up to the 10-second default.
     */
    private fun shows(text: String) = waitFor { text in texts() }

    /** Taps the last clickable node (the topmost window's) holding [label]. */
    private fun tap(label: String) {
        // On failure, the message lists every text on screen.
        assertTrue(texts().toString(), shows(label))
        fun has(n: SemanticsNode): Boolean = label in n.labels() || n.children.any(::has)
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::find) ?: n.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        // last() takes the match from the last window, which is the topmost dialog or sheet; it
        // throws if no clickable node holds the label.
        val node = roots().mapNotNull(::find).last()
        // Runs the click action directly and skips any touch input.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // A fixed 300 ms for the click's effects to run before the next step.
        waitFor(300) { false }
    }

    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // Creates ReadyPushService and delivers the intent through onStartCommand, as a received
        // message would arrive.
        Robolectric.buildService(ReadyPushService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun theAccountScreenShowsTheAccountAndItsDevicesAndRevokesOne() {
        open("Studio Mac")
        // The avatar's initial, and the account's other device.
        assertTrue(texts().toString(), shows("C") && shows(row("Studio Mac")))
        // This phone's entry and the one Mac.
        assertEquals(2, devices())
        tap(row("Studio Mac"))
        tap("Common confirm")
        // Both the cloud entry and the card must be gone.
        assertTrue(waitFor { devices() == 1 && row("Studio Mac") !in texts() })
    }

    @Test
    fun signingInFromTheScreenShowsTheAccount() {
        open(signIn = false)
        // The avatar's initial is absent while signed out.
        assertTrue(texts().toString(), "C" !in texts())
        tap("Account sign in")
        assertTrue(waitFor { container.auth.state.value is SignedIn })
        assertTrue(texts().toString(), shows("C") && "Account sign in" !in texts())
    }

    @Test
    fun deletingTheAccountFromTheScreenAsksFirst() {
        open()
        // The first confirmation is cancelled, so the account must still exist before the second
        // is confirmed.
        tap("Account delete")
        tap("Cancel")
        assertTrue(cloud.hasAccount(uid))
        tap("Account delete")
        tap("Delete confirm")
        assertTrue(waitFor { !cloud.hasAccount(uid) && container.auth.state.value == SignedOut })
        // The receipt, then the sign-in control again.
        assertTrue(texts().toString(), shows("Account sign in"))
    }

    @Test
    fun theDeletionDialogShowsTheReceiptUntilDone() {
        open()
        tap("Account delete")
        tap("Delete confirm")
        // The receipt (drawn through DialogContentLambda): its id and time, the e-mailed note.
        assertTrue(texts().toString(), shows("Account deleted title") && shows("Account deleted emailed") && shows("Receipt"))
        // The receipt id begins "del-", and the time reads like "2024-01-31 at 09:05".
        assertTrue(texts().toString(), texts().any { it.startsWith("del-") } && texts().any { Regex("\\d{4}-\\d\\d-\\d\\d at \\d\\d:\\d\\d").matches(it) })
        tap("Done")
        assertTrue(texts().toString(), waitFor { "Account deleted title" !in texts() })
    }

    @Test
    fun backClosesTheDeletionReceipt() {
        open()
        tap("Account delete")
        tap("Delete confirm")
        assertTrue(texts().toString(), shows("Account deleted title"))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed()
        assertTrue(texts().toString(), waitFor { "Account deleted title" !in texts() })
    }

    @Test
    fun revokeAllRemovesEveryOtherDevice() {
        open("Studio Mac", "Office Mac")
        assertTrue(shows(row("Office Mac")))
        // This phone plus the two Macs.
        assertEquals(3, devices())
        tap("Acct revoke all")
        tap("Ok")
        // Only this phone's entry remains, and no card offers Remove.
        assertTrue(texts().toString(), waitFor { devices() == 1 && texts().none { it.startsWith("Remove ") } })
    }

    @Test
    fun removingTheAccountSignsThisPhoneOut() {
        open()
        // Tapping the avatar's initial opens the account sheet.
        tap("C")
        // The sheet shows the account's name and e-mail.
        assertTrue(texts().toString(), shows("Cy") && shows("cy@example.com"))
        tap("Remove account")
        tap("Ok")
        assertTrue(waitFor { container.auth.accountId == null && container.auth.state.value == SignedOut })
        // The saved account is cleared from the store as well as from auth.
        assertNull(AccountStore(container.context).load())
        assertTrue(waitFor { "C" !in texts() })
    }

    @Test
    fun aReadyPushPollsTheAccountAndTheNewDeviceShows() {
        open()
        assertTrue(shows("C"))
        // The Mac is written after the screen shows, so it can only appear through the poll that
        // the push starts.
        mac(3, "New Mac")
        push("t" to "ready")
        assertTrue(texts().toString(), shows(row("New Mac")))
    }

    @Test
    fun aDeletedPushFindsTheAccountGoneAndSignsOut() {
        open()
        assertTrue(shows("C"))
        // Writing null removes the whole user node before the push reports it.
        cloud.write("users/$uid", null)
        push("t" to "deleted")
        assertTrue(waitFor { container.auth.state.value == SignedOut })
        assertTrue(waitFor { "C" !in texts() })
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
    fun aMacLinkedNowReadsConnectedInTheDeviceList() {
        // The link is brought up before the screen opens and taken down in finally, even when an
        // assertion fails.
        val link = app.androidlink.flows.StandInLink().up()
        try {
            val activity = open()
            // The entry is keyed by the linked Mac's own public key, so the device list can match
            // it to the live link.
            val fp = DeviceKeys(crypto.Crypto()).fingerprintOf(link.mac.publicKey).hex
            cloud.write("users/$uid/devices/$fp", buildJsonObject {
                put("name", link.mac.name); put("kind", "mac"); put("key", Base64.getEncoder().encodeToString(link.mac.publicKey))
                put("peerLinks", 1); put("updatedAt", 1L); put("lastSeen", System.currentTimeMillis())
            })
            // Re-reads the account so that the new entry reaches the device list.
            runBlocking { container.deviceRepository.updateState(true) }
            // The linked Mac's line is the status label's: it reads Connected.
            assertTrue(texts().toString(), shows(row(link.mac.name)) && shows("Connected"))
            activity.finish()
        } finally {
            link.down()
        }
    }
}
