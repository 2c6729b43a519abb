/*
 * Runs MainActivity under Robolectric with the app's notifications switched off and checks the
 * required-permission panel. The panel must fill the window with its title, body and ask button,
 * and that button must request POST_NOTIFICATIONS. After one request, a later settings change must
 * bring the panel back without the button. waitFor pumps Compose, snapshot notifications and the
 * main looper in a loop, since the panel appears only after recomposition. The @Before step
 * registers the Compose resources content provider so the screen's strings can load.
 */
package app.androidlink.notifications

import android.Manifest
import android.app.NotificationManager
import androidx.compose.runtime.snapshots.Snapshot
import app.androidlink.MainActivity
import app.androidlink.clickText
import app.androidlink.screenTexts
import app.androidlink.wakeCompose
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationsRequiredTest {
    @Before
    fun resources() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
    }

    /** Lets the window run until [done] holds, for at most about ten seconds. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // The 200 rounds of about 10 ms of looper time plus a 40 ms sleep add up to the roughly
        // ten seconds of the doc comment. The check runs after each round, so even a condition
        // already true costs one round.
        repeat(200) {
            wakeCompose()
            // Pushes pending snapshot state changes so Compose sees them before the looper idles.
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(40)
        }
        return false
    }

    @Test
    fun withNotificationsOffTheRequiredPanelTakesTheWindowAndItsButtonAsksForThem() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The panel of the first commit's PermissionDialog, with the ask button while the system may still ask.
        assertTrue(waitFor { screenTexts(activity).containsAll(listOf("Permission title", "Permission body", "Required allow")) })
        clickText(activity, "Required allow")
        // The request is read from the shadow activity, so no system dialog has to appear or be
        // answered.
        assertTrue(waitFor { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true })
    }

    @Test
    fun onceAskedALinkSettingChangeDoesNotOfferTheSystemAskAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        assertTrue(waitFor { "Required allow" in screenTexts(activity) })
        clickText(activity, "Required allow")
        assertTrue(waitFor { shadowOf(activity).lastRequestedPermission != null })
        // Refused, with no rationale left to show; clipboard sync is turned off; the window comes back.
        activity.runtime.settingsStore.update(app.androidlink.coroutine.SettingsToggle(1, false))
        window.pause().resume()
        assertTrue(screenTexts(activity).toString(), waitFor { "Permission title" in screenTexts(activity) && "Required allow" !in screenTexts(activity) })
    }
}
