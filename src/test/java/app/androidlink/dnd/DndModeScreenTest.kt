/*
 * Opens MainActivity's do-not-disturb screen for peer "mac-1" and taps an item on it. One test
 * picks a sync direction and reads it back from a newly built SettingsStore. The other taps a
 * notice action and checks which system settings screen was started. openDnd registers the compose
 * resources provider before building the activity, then polls the Compose tree until the wanted
 * text appears.
 */
package app.androidlink.dnd

import app.androidlink.MainActivity
import app.androidlink.app.AndroidLinkApp
import app.androidlink.flows.tap
import app.androidlink.screenTexts
import app.androidlink.wakeCompose
import app.model.DndSyncMode
import android.provider.Settings
import java.util.concurrent.TimeUnit
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DndModeScreenTest {
    /** Opens the do-not-disturb screen for "mac-1" and waits until it shows [text]. */
    private fun openDnd(text: String): MainActivity {
        // This is registered before the activity is built because the screen's strings are looked
        // up through this provider's context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigator.openDnd("mac-1")
        wakeCompose()
        // Runs up to 40 rounds, each pushing snapshot changes, idling the main looper 50 ms and
        // sleeping 20 ms, so about 2.8 s of waiting at most. If the text never shows, the activity
        // is returned anyway.
        repeat(40) {
            if (text in screenTexts(activity)) return activity
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun theModeScreenChangesTheDirectionAndItIsKept() {
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        // The settings screen's "Do not disturb" on a Mac's row.
        tap(openDnd("Mode mac to phone"), "Mode mac to phone")
        // The settings as read again at a restart.
        assertEquals(DndSyncMode.MacToPhone, prefs.SettingsStore(app, 0).current.value.dnd["mac-1"]?.sync)
    }

    @Test
    fun theNotesFixOpensTheDoNotDisturbAccessSettings() {
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        // Without do-not-disturb access the screen notes it (DndPermission.AllowAccess, the fourth notice).
        tap(openDnd("Notice fourth action"), "Notice fourth action")
        // nextStartedActivity takes the oldest started intent not yet consumed and is null when
        // nothing was started, so a missing start fails on the action comparison.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }
}
