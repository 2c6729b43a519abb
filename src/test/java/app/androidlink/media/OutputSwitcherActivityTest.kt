/*
 * Checks the activity that opens the system's media output picker. Given a package extra, it
 * starts the Settings media output panel for that package and finishes. When that panel can't be
 * resolved, it starts Bluetooth settings instead and also finishes.
 */
package app.androidlink.media

import android.content.Intent
import app.androidlink.media.adapters.OutputSwitcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutputSwitcherActivityTest {
    @Test
    fun opensTheMediaOutputPanelForThePackageAndFinishes() {
        val intent = Intent().putExtra("package", "com.example.player")
        val activity = Robolectric.buildActivity(OutputSwitcherActivity::class.java, intent).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.settings.panel.action.MEDIA_OUTPUT", next.action)
        assertEquals("com.example.player", next.getStringExtra("com.android.settings.panel.extra.PACKAGE_NAME"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensBluetoothSettingsWhenThereIsNoMediaOutputPanel() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // With activity checks on, starting an intent that no activity resolves fails. Since
        // Bluetooth settings is the only activity registered, the media output panel cannot
        // resolve.
        shadowOf(app).checkActivities(true)
        val bluetooth = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "BluetoothSettings" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), bluetooth)
        val activity = Robolectric.buildActivity(OutputSwitcherActivity::class.java, Intent()).setup().get()

        // Drains every recorded start. A list holding only Bluetooth settings shows nothing else
        // was started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertEquals(listOf(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), started)
        assertTrue(activity.isFinishing)
    }
}
