/*
 * Robolectric tests of the texts settings screen. textsScreen registers the resources provider,
 * builds MainActivity and navigates to Screen.Texts before the window starts, and settle then
 * pumps the main looper and snapshot apply notifications. toggle searches the window's Compose
 * semantics for a toggleable row that holds a given title. Tests call that row's click action and
 * read the result from the "link" shared preferences or the app container. Where background work
 * must finish first, they poll screenTexts up to 100 times, 50 ms apart.
 */
package app.androidlink.texts

import android.content.Context
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class TextsSettingsTest {
    /** The toggle row whose texts include [title]. */
    private fun toggle(activity: MainActivity, title: String): SemanticsNode? {
        // Gathers the node's own Text values and then, recursively, its children's, so a row
        // matches on a title held by a child node.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        // Depth-first, parent before children: a node is returned only if it has a ToggleableState
        // and its subtree's texts contain title; otherwise the first matching child wins.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null && title in texts(node)) node
            else node.children.firstNotNullOfOrNull(::find)
        // A ViewRootForTest is a Compose host and its unmerged tree is searched; if that finds
        // nothing, or the view is not a host, ViewGroup children are tried in index order. The
        // result is null when nothing matches, and callers use !!, so a missing row fails the
        // test.
        fun visit(view: View): SemanticsNode? =
            (if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { visit(group.getChildAt(it)) } }
        return visit(activity.window.decorView)
    }

    /** Lets the window settle; apply notifications are sent by hand, as the host's frame loop may not. */
    private fun settle() {
        // Each round idles 300 ms and then pushes snapshot writes made outside composition, such
        // as a click's state change, toward recomposition; the last idle runs the frame after the
        // final notification.
        repeat(3) {
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
            Snapshot.sendApplyNotifications()
        }
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** The host's part (as the start command: the manifest's resources provider), then the window opened on the texts screen. */
    private fun textsScreen(): MainActivity {
        // Compose resources reach their Context through this provider, so it is registered before
        // the activity is created.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Navigating between create and start makes the texts screen the one shown on the window's
        // first frame.
        controller.get().navigator.navigate(Screen.Texts)
        controller.start().postCreate(null).resume().visible()
        settle()
        return controller.get()
    }

    @Test
    fun theTextsScreenShowsItsSettingsTurnsTextsOnTheMacOnAndPicksTheSim() {
        // The phone has two SIMs, so the screen lists both to send from.
        val subscriptions = org.robolectric.Shadows.shadowOf(
            org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.telephony.SubscriptionManager::class.java),
        )
        // Two subscriptions with ids 1 and 2; the row for "Home" is labelled by display name and
        // carrier, and picking it must store id 2.
        subscriptions.setActiveSubscriptionInfos(
            org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("Work").setCarrierName("Acme").buildSubscriptionInfo(),
            org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("Home").setCarrierName("Orbit").buildSubscriptionInfo(),
        )
        val activity = textsScreen()
        // Permissions are granted before the toggle, so the click turns the setting on without a
        // request, unlike the permission test below.
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*app.androidlink.settings.SmsSettings.REQUIRED_PERMISSIONS)
        val shown = screenTexts(activity)
        assertTrue(shown.toString(), "Texts on mac" in shown)
        assertTrue(shown.toString(), "Drafts" in shown)

        // The semantics OnClick action is invoked directly, not through a touch; !! fails the test
        // if the row or its action is missing.
        toggle(activity, "Texts on mac")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.getSharedPreferences("link", Context.MODE_PRIVATE).getBoolean("textsOnMac", false))

        // Texts go out on the SIM picked.
        // The SIM rows show once the screen's state is worked out again (here, after the toggle).
        repeat(100) { if ("Home · Orbit" !in screenTexts(activity)) { Thread.sleep(50); settle() } }
        app.androidlink.flows.tap(activity, "Home · Orbit")
        settle()
        // The default 0 matches neither subscription id, so only a stored 2 passes.
        assertEquals(2, activity.getSharedPreferences("link", Context.MODE_PRIVATE).getInt("textsSim", 0))
    }

    /**
     * Without granted permissions, the click only requests REQUIRED_PERMISSIONS and leaves
     * textsOnMac false until the result arrives.
     */
    @Test
    fun turningTextsOnTheMacOnAsksForTheTextsPermissionsFirst() {
        val activity = textsScreen()
        toggle(activity, "Texts on mac")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        val asked = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        assertEquals(app.androidlink.settings.SmsSettings.REQUIRED_PERMISSIONS.toList(), asked?.requestedPermissions?.toList())
        assertEquals(false, activity.getSharedPreferences("link", Context.MODE_PRIVATE).getBoolean("textsOnMac", false))
        // The user allows them: texts on the Mac turn on.
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*asked!!.requestedPermissions)
        // IntArray gives zeros, which is PERMISSION_GRANTED for every entry. The grant on the
        // shadow application is made first, so a later permission check agrees with the result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        settle()
        assertTrue(activity.getSharedPreferences("link", Context.MODE_PRIVATE).getBoolean("textsOnMac", false))
    }

    @Test
    fun theTextsScreenTurnsMessageHistoryOffAndDeletesIt() {
        val activity = textsScreen()
        val container = (activity.application as app.androidlink.app.AndroidLinkApp).container
        // One click on the history row must leave keepHistory false in the container.
        toggle(activity, "Settings keep history")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(false, container.keepHistorySettings.keepHistory.value)

        // The first tap asks for a second one, which deletes.
        app.androidlink.flows.tap(activity, "Delete history")
        repeat(100) { if ("Delete history confirm" !in screenTexts(activity)) { Thread.sleep(50); settle() } }
        app.androidlink.flows.tap(activity, "Delete history confirm")
        // The store's delete runs off the main thread.
        repeat(100) { if ("0 / 0" !in screenTexts(activity)) { Thread.sleep(50); settle() } }
        // Passes only once the screen shows "0 / 0" after the confirmed delete.
        assertTrue(screenTexts(activity).toString(), "0 / 0" in screenTexts(activity))
    }
}
