/*
 * Checks that WatchAccessActivity, started with a bare intent, asks at setup for camera,
 * microphone and notification permissions in one request and in that order. It stays open while
 * that request is pending and finishes once the result is delivered.
 */
package app.androidlink.camera

import android.Manifest
import android.content.pm.PackageManager
import app.androidlink.remotecamera.adapters.WatchAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchAccessActivityTest {
    @Test
    fun asksForCameraMicrophoneAndNotificationsThenCloses() {
        val activity = Robolectric.buildActivity(WatchAccessActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
            asked.requestedPermissions.toList(),
        )
        assertFalse(activity.isFinishing)

        // The user's answer.
        val grants = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        // Robolectric records permission requests but never answers them, so the result goes back
        // by hand with the request's own code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants)
        assertTrue(activity.isFinishing)
    }
}
