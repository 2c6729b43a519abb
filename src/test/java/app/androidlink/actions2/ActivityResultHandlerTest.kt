/*
 * Checks that a permission answer given to MainActivity.onRequestPermissionsResult completes the
 * pending askNotifications call. The call runs as a deferred in the activity's lifecycle scope.
 * The test waits until Robolectric records the permission request, sends back a grant with that
 * request's code and permissions, and expects the deferred to finish with true. StandInLink serves
 * here only for its waitFor polling.
 */
package app.androidlink.actions2

import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityResultHandlerTest {
    @Test
    fun theUsersAnswerToTheNotificationRequestReachesTheAsker() {
        val link = StandInLink()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answer = window.lifecycleScope.async { window.askNotifications() }
        assertTrue(link.waitFor { shadowOf(window).lastRequestedPermission != null })
        val request = shadowOf(window).lastRequestedPermission
        // The user allows it (ActivityResultHandler kind 2).
        @Suppress("DEPRECATION")
        window.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(link.waitFor { answer.isCompleted })
        assertTrue(kotlinx.coroutines.runBlocking { answer.await() })
    }
}
