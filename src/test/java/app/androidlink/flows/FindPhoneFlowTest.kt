/*
 * Checks the find-phone round trip: the Mac's find.ring starts RingService, which, once run, opens
 * RingActivity and reports find.state ringing for the same id. find.stop then brings find.state
 * stopped and leaves the ringer with no state.
 */
package app.androidlink.flows

import app.androidlink.find.adapters.RingActivity
import app.androidlink.find.adapters.RingService
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class FindPhoneFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacRingsThePhoneAndStopsIt() {
        link.up()
        assertTrue(link.mac.send("find.ring", """{"id":"r1"}"""))
        var started: android.content.Intent? = null
        // Each nextStartedService call consumes one started intent, so the loop keeps the first
        // one aimed at RingService and stops looking once it has it; intents for other services
        // are passed over.
        assertTrue(link.waitFor { if (started == null) started = shadowOf(link.app).nextStartedService?.takeIf { it.component?.className == RingService::class.java.name }; started != null })
        // Robolectric does not run started services by itself, so the captured intent is fed by
        // hand to a built RingService.
        Robolectric.buildService(RingService::class.java, started).create().startCommand(0, 1)
        assertEquals(RingActivity::class.java.name, shadowOf(link.app).nextStartedActivity?.component?.className)
        val ringing = link.awaitMessage("find.state")?.body
        // Both the request id r1 and the state are compared at once as a pair.
        assertEquals("r1" to "ringing", ringing?.get("id")?.jsonPrimitive?.content to ringing?.get("state")?.jsonPrimitive?.content)

        assertTrue(link.mac.send("find.stop", """{"id":"r1"}"""))
        assertEquals("stopped", link.awaitMessage("find.state")?.body?.get("state")?.jsonPrimitive?.content)
        // After the stop, the ringer's stateUpdater holds null.
        assertNull(link.container.findFeature.ringer.stateUpdater.value)
    }
}
