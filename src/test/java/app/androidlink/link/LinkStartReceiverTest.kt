/*
 * Checks that LinkStartReceiver answers the boot broadcast by starting LinkService with the START
 * action, and starts nothing for another broadcast.
 */
package app.androidlink.link

import android.content.Intent
import app.androidlink.link.adapters.LinkStartReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinkStartReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRebootStartsTheLinkServiceAndOtherBroadcastsAreIgnored() {
        LinkStartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = shadowOf(app).nextStartedService
        assertEquals("app.androidlink.link.START", started.action)
        assertEquals("app.androidlink.link.adapters.LinkService", started.component?.className)

        LinkStartReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        // nextStartedService takes the next queued start, so null here means the screen-on
        // broadcast started no service.
        assertNull(shadowOf(app).nextStartedService)
    }
}
