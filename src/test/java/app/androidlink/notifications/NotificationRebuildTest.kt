/*
 * Checks that a notification built from a NotificationSpec with one reply action, listed as both a
 * visible and an invisible action, keeps that action's RemoteInput in two places. One copy is on
 * the built Notification's action. The other is inside the car extensions bundle, which the test
 * reads from spec.extras once build has run.
 */
package app.androidlink.notifications

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import app.androidlink.core.LinkServiceHelper
import notifycompat.NotificationAction
import notifycompat.NotificationSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A notification rebuilt from its spec (LinkServiceHelper kind 6). */
@RunWith(RobolectricTestRunner::class)
class NotificationRebuildTest {
    @Test
    fun aReplyActionKeepsItsInputOnTheNotificationAndInTheCarExtensions() {
        val app = RuntimeEnvironment.getApplication()
        val intent = PendingIntent.getBroadcast(app, 0, Intent("reply"), PendingIntent.FLAG_IMMUTABLE)
        val reply = NotificationAction(null, "Reply", intent).apply { remoteInputs = arrayOf(RemoteInput.Builder("text").setLabel("Message").build()) }
        val spec = NotificationSpec(app, "chat").apply { actions.add(reply); invisibleActions.add(reply) }

        val built = (LinkServiceHelper(spec).context as Notification.Builder).build()

        assertEquals("text", built.actions[0].remoteInputs[0].resultKey)
        // The path runs car extensions, then invisible_actions, then the entry keyed "0" for the
        // first invisible action. Each !! fails the test with a NullPointerException if that level
        // is missing.
        val car = spec.extras.getBundle("android.car.EXTENSIONS")!!.getBundle("invisible_actions")!!.getBundle("0")!!
        @Suppress("DEPRECATION")
        assertEquals("Message", (car.getParcelableArray("remoteInputs")!![0] as Bundle).getCharSequence("label"))
    }
}
