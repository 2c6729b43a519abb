/*
 * Drives CameraConsentActivity under Robolectric through its two ways in. The intent from
 * CameraConsentActivity.intent shows the consent title and body and answers its two buttons. An
 * intent carrying the STOP action finishes the screen during setup, before anything is shown. With
 * no camera grant, Allow becomes a system request for CAMERA while the screen stays open, and
 * Don't allow then finishes it.
 */
package app.androidlink.camera

import android.Manifest
import android.content.Intent
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.clickText
import app.androidlink.screenTexts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CameraConsentActivityTest {
    @Test
    fun asksTheUserThenForTheCameraPermissionAndDontAllowCloses() {
        val intent = CameraConsentActivity.intent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CameraConsentActivity::class.java, intent).setup().get()
        // Runs the work posted to the main looper, so the composed texts exist before screenTexts
        // reads them.
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Camera consent title" in texts && "Camera consent body" in texts)

        // Without the permission, Allow asks the system for the camera first.
        clickText(activity, "Allow")
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The screen waits for the system's answer, so the permission request alone must not close
        // it.
        assertFalse(activity.isFinishing)

        clickText(activity, "Don't allow")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stopCameraFromTheNotificationClosesAtOnce() {
        // This intent is built by hand rather than through intent(), so only the STOP action marks
        // it. Setup must finish the activity and leave no text on screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraConsentActivity::class.java)
            .setAction("app.androidlink.camera.STOP")
        val activity = Robolectric.buildActivity(CameraConsentActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(screenTexts(activity).isEmpty())
    }
}
