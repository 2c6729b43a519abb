/*
 * Sends sticky `ACTION_BATTERY_CHANGED` broadcasts and checks that the linked Mac receives
 * `battery.state` with matching level, charging and plugged values. One battery is sent before
 * linking and must reach the Mac on link; a second one, sent afterwards, must arrive as a change.
 */
package app.androidlink.flows

import android.content.Intent
import android.os.BatteryManager
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class BatteryFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    /**
     * The scale is 200, so the level the Mac sees is halved: 101 shows as "51" and 40 as "20". A
     * sticky broadcast can still be read by a receiver that registers later.
     */
    private fun battery(level: Int, status: Int, plugged: Int) = link.app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200)
            .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged),
    )

    @Test
    fun thePhonesBatteryReachesTheMacOnLinkAndOnChange() {
        // Sent before `link.up()`, so the value the Mac first gets comes from the battery already
        // in place when it links.
        battery(101, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB)
        link.up()
        // A Mac may get the same battery twice (at link and from the change it raced with); the last one counts.
        fun reached(level: String, charging: String, plugged: String) = link.waitFor {
            link.mac.received.lastOrNull { it.type == "battery.state" }?.body?.let {
                it["level"]?.jsonPrimitive?.content == level && it["charging"]?.jsonPrimitive?.content == charging && it["plugged"]?.jsonPrimitive?.content == plugged
            } == true
        }
        assertTrue(link.mac.received.toString(), reached("51", "true", "true"))
        // Discharging with `plugged` 0 must reach the Mac as charging "false" and plugged "false".
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)
        assertTrue(link.mac.received.toString(), reached("20", "false", "false"))
    }
}
