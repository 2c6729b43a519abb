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
}
