package app.androidlink.flows

import app.androidlink.dnd.adapters.TileChoicesActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class DndFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacOnlyChoiceTurnsOnTheMacsDoNotDisturb() {
        link.up()
        val window = Robolectric.buildActivity(TileChoicesActivity::class.java).setup()
        val activity = window.get()
        tap(activity, "Dnd on mac")
        val set = link.awaitMessage("dnd.set")?.body
        assertEquals(link.mac.received.toString(), "true", set?.get("on")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }

    @Test
    fun theMacsFocusTurnsOnThePhonesDoNotDisturbThroughTheZenRule() {
        val notifications = link.app.getSystemService(android.app.NotificationManager::class.java)!!
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        link.up()
        assertTrue(link.mac.send("dnd.state", """{"on":true,"source":"own"}"""))
        fun ruleOn() = notifications.automaticZenRules.keys.any { notifications.getAutomaticZenRuleState(it) == android.service.notification.Condition.STATE_TRUE }
        assertTrue(link.waitFor { ruleOn() })
    }
}
