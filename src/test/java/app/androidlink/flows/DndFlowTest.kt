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

    /**
     * The tile's "on this phone" turns the phone's zen rule on through the link's change task
     * (DispatchingReference kind 21); "off on both" turns it off and the Mac is told `dnd.set` off.
     */
    @Test
    fun theTileChoicesTurnThePhonesZenRuleOnAndOffAndTellTheMac() {
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        phoneDnd(false)
        link.up()
        val on = Robolectric.buildActivity(TileChoicesActivity::class.java).setup()
        tap(on.get(), "Dnd on phone")
        assertTrue(link.waitFor { ruleOn() })
        assertTrue(on.get().isFinishing)
        on.pause().stop().destroy()
        phoneDnd(true)
        assertTrue(link.waitFor { link.container.dndLink.state.on })
        val off = Robolectric.buildActivity(TileChoicesActivity::class.java).setup()
        tap(off.get(), "Off all")
        assertTrue(link.waitFor { !ruleOn() })
        assertEquals(link.mac.received.toString(), "false", link.awaitMessage("dnd.set")?.body?.get("on")?.jsonPrimitive?.content)
        off.pause().stop().destroy()
    }

    /**
     * Access granted in the system's settings after the start: the system tells the app, the Mac
     * hears the phone's state is settable again, and its `dnd.set` turns the zen rule on.
     */
    @Test
    fun accessGrantedAfterTheStartLetsTheMacTurnOnThePhonesDoNotDisturb() {
        phoneDnd(false)
        link.up()
        assertTrue(link.mac.received.toString(), link.waitFor { link.mac.received.any { it.type == "dnd.state" && it.body["settable"]?.jsonPrimitive?.content == "false" } })
        val mark = link.mac.received.size
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        link.app.sendBroadcast(android.content.Intent(android.app.NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED))
        assertTrue(link.mac.received.toString(), link.waitFor { link.mac.received.drop(mark).any { it.type == "dnd.state" && it.body["settable"]?.jsonPrimitive?.content != "false" } })
        assertTrue(link.mac.send("dnd.set", """{"on":true}"""))
        assertTrue(link.waitFor { ruleOn() })
    }

    @Test
    fun theMacsFocusTurnsOnThePhonesDoNotDisturbThroughTheZenRule() {
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        link.up()
        assertTrue(link.mac.send("dnd.state", """{"on":true,"source":"own"}"""))
        assertTrue(link.waitFor { ruleOn() })
    }

    /**
     * The Mac's `dnd.set` asks the phone to turn do-not-disturb on: LinkManager's change task
     * (DoNotDisturbTask kind 2) turns the zen rule on. The system then shows the Mac's request
     * (ScreenStateUpdate kind 1 takes the pending request): the Mac is told it is on through the link.
     */
    @Test
    fun theMacsRequestTurnsOnTheZenRuleAndGoesBackToTheMacAsTheLinks() {
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        // The system tells the app its do-not-disturb is off, now with access to change it.
        phoneDnd(false)
        link.up()
        assertTrue(link.mac.send("dnd.set", """{"on":true}"""))
        assertTrue(link.waitFor { ruleOn() })
        val mark = link.mac.received.size
        phoneDnd(true)
        assertTrue(link.mac.received.toString(), link.waitFor {
            link.mac.received.drop(mark).any { it.type == "dnd.state" && it.body["on"]?.jsonPrimitive?.content == "true" && it.body["source"]?.jsonPrimitive?.content == "link" }
        })
    }

    /**
     * The Mac that turned do-not-disturb on goes (PeerRemovalContinuation kind 0 drops its link and
     * starts its retry job) and links again (the other kind stops it): it is told the linked state again.
     */
    @Test
    fun theMacThatTurnedItOnGoesAndLinksAgainAndIsToldItIsStillOnAsTheLinks() {
        org.robolectric.Shadows.shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        phoneDnd(false)
        link.up()
        assertTrue(link.mac.send("dnd.set", """{"on":true}"""))
        assertTrue(link.waitFor { ruleOn() })
        phoneDnd(true)
        link.down()
        val mark = link.mac.received.size
        link.up()
        assertTrue(link.mac.received.toString(), link.waitFor {
            link.mac.received.drop(mark).any { it.type == "dnd.state" && it.body["on"]?.jsonPrimitive?.content == "true" && it.body["source"]?.jsonPrimitive?.content == "link" }
        })
        assertTrue(ruleOn())
    }

    private val notifications = link.app.getSystemService(android.app.NotificationManager::class.java)!!

    private fun ruleOn() = notifications.automaticZenRules.keys.any { notifications.getAutomaticZenRuleState(it) == android.service.notification.Condition.STATE_TRUE }

    private fun syncMode(mode: app.model.DndSyncMode) = link.container.settingsStore.update {
        (it as app.linksettings.LinkSettings).copy(dnd = mapOf(link.mac.fingerprint to app.model.DndSettings(mode)))
    }

    /** The phone's do-not-disturb turns [on] as the user or the tile does it; the system tells the app. */
    private fun phoneDnd(on: Boolean) {
        notifications.setInterruptionFilter(if (on) android.app.NotificationManager.INTERRUPTION_FILTER_PRIORITY else android.app.NotificationManager.INTERRUPTION_FILTER_ALL)
        link.app.sendBroadcast(android.content.Intent(android.app.NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
    }

    private fun stateSentAfter(mark: Int, on: Boolean, waitMs: Long = 5_000) = link.waitFor(waitMs) {
        link.mac.received.drop(mark).any { it.type == "dnd.state" && it.body["on"]?.jsonPrimitive?.content == "$on" }
    }

    @Test
    fun thePhonesDoNotDisturbReachesTheMacBothWaysAndPhoneToMac() {
        link.up()
        // On link the Mac is told the phone's state (off).
        assertTrue(link.mac.received.toString(), stateSentAfter(0, false))
        for (mode in listOf(app.model.DndSyncMode.Both, app.model.DndSyncMode.PhoneToMac)) {
            syncMode(mode)
            for (on in listOf(true, false)) {
                val mark = link.mac.received.size
                phoneDnd(on)
                assertTrue("$mode ${link.mac.received}", stateSentAfter(mark, on))
            }
        }
    }

    @Test
    fun thePhonesDoNotDisturbStaysOffTheMacInMacToPhoneMode() {
        syncMode(app.model.DndSyncMode.MacToPhone)
        link.up()
        phoneDnd(true)
        assertTrue(link.mac.received.toString(), !stateSentAfter(0, true, 1_500) && link.mac.received.none { it.type == "dnd.state" })
    }
}
