/*
 * Checks the container's notificationFilter: skipReason returns null for a notification that is
 * sent, and a short reason string for one that is held back.
 */
package app.androidlink.notifications

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import app.androidlink.app.AndroidLinkApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTelephony

/** Which phone notifications the snapshot leaves off the Mac: calls and the default SMS app's. */
@RunWith(RobolectricTestRunner::class)
class NotificationFilterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val filter = (app as AndroidLinkApp).container.notificationFilter

    /**
     * Builds a posted notification in which only the package and the optional category vary. The
     * deprecated constructor lets the test set the package directly.
     */
    private fun posted(pkg: String, category: String? = null): StatusBarNotification {
        val n = Notification.Builder(app, "chat").setContentTitle("Ada").setContentText("Hi").setCategory(category).build()
        @Suppress("DEPRECATION")
        return StatusBarNotification(pkg, pkg, 1, null, 1000, 0, 0, n, Process.myUserHandle(), 0L)
    }

    @Test
    fun callsAndTheDefaultSmsAppStayOffTheMacAndChatsGo() {
        // Makes com.example.sms the default SMS app through the telephony shadow before the
        // checks.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        assertNull(filter.skipReason(posted("com.whatsapp", Notification.CATEGORY_MESSAGE)))
        assertEquals("call", filter.skipReason(posted("com.example.voip", Notification.CATEGORY_CALL)))
        // There is no category here: the telecom package alone is reported as a call.
        assertEquals("call", filter.skipReason(posted("com.android.server.telecom")))
        // The default SMS package is skipped as sms even without a category.
        assertEquals("sms", filter.skipReason(posted("com.example.sms")))
    }
}
