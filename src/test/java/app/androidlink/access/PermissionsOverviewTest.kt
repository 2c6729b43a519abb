/*
 * Checks the permissions overview: each permission row shows its state, and its button either
 * opens the matching settings or asks for the runtime permission. rows reads the merged semantics
 * tree, so a row's texts come as one entry joined by '/', as in 'Camera/Allowed'. fixedBy then
 * checks that a row's entry is directly followed by its button's label. Each test builds
 * MainActivity, navigates to Screen.Permissions, waits with StandInLink's settle and tears the
 * activity down at the end.
 */
package app.androidlink.access

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.settle
import app.androidlink.flows.tap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class PermissionsOverviewTest {
    /** Each merged row of the window, as its texts joined by "/". */
    private fun rows(activity: MainActivity): List<String> {
        val rows = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            // A node with several texts gives one entry, so 'Camera' and 'Allowed' give
            // 'Camera/Allowed'. A node without texts adds nothing, but its children are still
            // visited.
            node.config.getOrNull(SemanticsProperties.Text)?.let { texts -> rows += texts.joinToString("/") { it.text } }
            node.children.forEach(::collect)
        }
        fun visit(view: View) {
            // rootSemanticsNode is the merged tree, unlike the unmerged one that screenTexts
            // reads. This is what joins a row's child texts into the row's own node.
            if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(activity.window.decorView)
        return rows
    }

    /** Whether the row named [name] is followed by its button [action] (a button reads as an item of its own). */
    private fun fixedBy(activity: MainActivity, name: String, action: String) = (name to action) in rows(activity).zipWithNext()

    @Test
    fun theOverviewShowsEachPermissionsStateAndFixOpensItsSettings() {
        val link = StandInLink()
        // Camera is granted before the activity starts, so its row is expected to read Allowed
        // from the first settle.
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Permissions)
        assertTrue(link.settle { "Camera/Allowed" in rows(window.get()) })
        // Texts is not granted, so its row is expected to be followed directly by its Allow
        // button.
        assertTrue(rows(window.get()).toString(), fixedBy(window.get(), "Texts", "Allow"))
        // The first permission not given is notification access: Turn on opens its settings screen.
        tap(window.get(), "Turn on")
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(link.app).nextStartedActivity?.action)
        // It waits for the user, named as a person would read it, and Cancel ends the wait.
        assertTrue(link.settle { "Notification access/Permissions waiting" in rows(window.get()) })
        tap(window.get(), "Cancel")
        assertTrue(link.settle { fixedBy(window.get(), "Notification access", "Turn on") })
        // Checked once without settle, since the screen has already settled on the previous
        // assert.
        assertTrue(rows(window.get()).toString(), fixedBy(window.get(), "Disclosure battery title", "Open settings"))
        window.pause().stop().destroy()
    }

    @Test
    fun fixOnTheCameraRowAsksForTheCameraAndTheAnswerShowsInTheRow() {
        val link = StandInLink()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        activity.navigator.navigate(Screen.Permissions)
        assertTrue(link.settle { fixedBy(activity, "Camera", "Allow") })
        // The camera's is the first runtime permission: its Allow asks for it.
        tap(activity, "Allow")
        // The shadow records the activity's last permission request. Its request code and
        // permissions are passed back unchanged below.
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // The grant is made in the shadow before the result is delivered by hand, so a check of
        // the permission made while handling the result finds it granted.
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(link.settle { "Camera/Allowed" in rows(activity) })
        window.pause().stop().destroy()
    }

    @Test
    fun screenSharingHasItsRowAskedForEachSession() {
        val link = StandInLink()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Permissions)
        // The screen sharing row reads 'Each time', matching a permission that is asked for in
        // each session.
        assertTrue(rows(window.get()).toString(), link.settle { "Screen sharing/Each time" in rows(window.get()) })
        window.pause().stop().destroy()
    }
}
