package app.androidlink.link

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp
import app.androidlink.coroutine.SettingsToggle
import app.androidlink.link.adapters.LinkService
import app.androidlink.link.adapters.LinkStartReceiver
import app.androidlink.link.adapters.UsbAccessoryActivity
import app.db.ChannelPort
import app.db.ControlMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.computer.StandInComputer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class UsbStandInTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the container from the application rather than one captured when
     * the test object was built.
     */
    private val container get() = (app as AndroidLinkApp).container
    private val mac = StandInComputer("Stand-in Mac")

    /** Control messages of type `note`, as they are: what a feature's codec would decode. */
    private val notes = object : ChannelPort<ControlMessage> {
        override val peers = listOf("note")
        // encode and decode both return the message unchanged, so the test sees each
        // ControlMessage exactly as it crosses the link.
        override fun encode(message: ControlMessage) = message
        override fun decode(message: ControlMessage) = message
    }

    @Before
    fun keystore() = standin.keystore.AndroidKeyStoreStandIn.install()

    @After
    fun unplug() = mac.drop()

    /**
     * Checks done, and if it is false and time remains, idles the main looper and sleeps 10 ms,
     * then checks again. A final done() after the loop lets a condition met on the last round
     * still count. With timeoutMs 5_000 there are at most about 500 rounds, since each one sleeps
     * 10 ms.
     */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    private fun linkUp() {
        container.peerStore.savePeer(mac.asPeer())
        mac.attachUsb(app)
        assertEquals(mac.fingerprint, container.usbAccessoryHandler.attached.value?.accessory?.serial)
        assertEquals(LinkService.ACTION_START, shadowOf(app).nextStartedService?.action)
        assertTrue(mac.log.toString(), waitFor(15_000) { mac.state == StandInComputer.State.Open })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.any { it.fingerprint == mac.fingerprint } })
    }

    @Test
    fun theSystemFindsTheAccessoryFilterItReadsBeforeOpeningTheUsbActivity() {
        // Reads the meta-data XML that the manifest entry for UsbAccessoryActivity attaches under
        // ACTION_USB_ACCESSORY_ATTACHED, which is the lookup the system does before opening that
        // activity.
        val activity = android.content.ComponentName(app, UsbAccessoryActivity::class.java)
        val info = app.packageManager.getActivityInfo(activity, android.content.pm.PackageManager.GET_META_DATA)
        val filter = info.loadXmlMetaData(app.packageManager, android.hardware.usb.UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        // takeIf turns END_DOCUMENT into null, which ends generateSequence. Only START_TAG events
        // are kept, each mapped to its element name. If the meta-data is missing, filter!! makes
        // the test fail.
        val tags = generateSequence { filter!!.next().takeIf { it != org.xmlpull.v1.XmlPullParser.END_DOCUMENT } }
            .filter { it == org.xmlpull.v1.XmlPullParser.START_TAG }.map { filter!!.name }.toList()
        assertTrue(tags.toString(), "usb-accessory" in tags)
    }

    @Test
    fun theComputerPluggedInOverUsbLinksAndTheNotificationActs() {
        linkUp()
        // Robolectric records the start request made in linkUp but does not run it, so the test
        // builds its own LinkService and later calls onStartCommand on it directly with each
        // notification action.
        val service = Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_START)).create().startCommand(0, 1).get()
        val manager = app.getSystemService(NotificationManager::class.java)
        // A lambda, so each call reads the title of notification id 1 again; it yields null until
        // that notification is posted.
        val title = { shadowOf(manager).getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() }
        val connected = app.getString(R.string.link_notification_connected, mac.name)
        // Polled, since the notification can be updated after the link is already up.
        assertTrue(title().toString(), waitFor(5_000) { title() == connected })
        val actions = shadowOf(manager).getNotification(1).actions.map { it.title.toString() }
        assertTrue(actions.toString(), app.getString(R.string.link_action_disconnect) in actions)

        // A control message each way over the link.
        val got = CopyOnWriteArrayList<String>()
        // Records each note as fingerprint:text. The list is a CopyOnWriteArrayList because the
        // handler may add to it on another thread while waitFor reads it.
        container.linkHost.subscribe<ControlMessage>(notes) { peer, msg -> got += peer.fingerprint + ":" + msg.body["text"]?.jsonPrimitive?.content }
        assertTrue(mac.send("note", """{"text":"from the Mac"}"""))
        assertTrue(got.toString(), waitFor(5_000) { "${mac.fingerprint}:from the Mac" in got })
        assertTrue(container.linkHost.sendMessage(mac.fingerprint, notes, ControlMessage("note", kotlinx.serialization.json.JsonObject(mapOf("text" to JsonPrimitive("from the phone"))))))
        assertEquals("from the phone", mac.awaitMessage("note")?.body?.get("text")?.jsonPrimitive?.content)

        // Extend from the notification asks the Mac to extend its display.
        service.onStartCommand(Intent(LinkService.ACTION_EXTEND), 0, 2)
        assertTrue(mac.received.toString(), mac.awaitMessage("display.start") != null)
        // The display feature marks the Mac extended; Stop extend asks it to stop.
        container.uiState.markExtended(mac.fingerprint)
        service.onStartCommand(Intent(LinkService.ACTION_STOP_EXTEND), 0, 3)
        assertTrue(mac.received.toString(), mac.awaitMessage("display.stop") != null)

        // Disconnect drops the link: the Mac sees the fin.
        service.onStartCommand(Intent(LinkService.ACTION_DISCONNECT), 0, 4)
        assertTrue(mac.log.toString(), waitFor(5_000) { "fin" in mac.log || mac.log.any { it.startsWith("closed") } })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.isEmpty() })
    }

    @Test
    fun messagesSentJustBeforeTheNotificationsDisconnectReachTheComputerAheadOfTheFin() {
        linkUp()
        val service = Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_START)).create().startCommand(0, 1).get()
        // 5000 notes are queued without waiting, and Disconnect follows at once. Matching both the
        // count and the last text shows that none was dropped or cut off by the fin. Comparing a
        // pair puts both values in one failure message.
        val texts = (1..5000).map { "note $it" }
        texts.forEach { assertTrue(container.linkHost.sendMessage(mac.fingerprint, notes, ControlMessage("note", kotlinx.serialization.json.JsonObject(mapOf("text" to JsonPrimitive(it)))))) }
        service.onStartCommand(Intent(LinkService.ACTION_DISCONNECT), 0, 2)
        // Only a fin counts here, not a closed stream, because the check is about the notes
        // arriving ahead of the fin.
        assertTrue(mac.log.toString(), waitFor(5_000) { "fin" in mac.log })
        val got = mac.received.filter { it.type == "note" }.map { it.body["text"]?.jsonPrimitive?.content }
        assertEquals(texts.size to texts.last(), got.size to got.lastOrNull())
    }

    @Test
    fun theNotificationsDisconnectHoldsAfterASwitchIsTurnedAndARestart() {
        linkUp()
        // The controller is kept so the test can destroy the service later.
        val service = Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_START)).create().startCommand(0, 1)
        service.get().onStartCommand(Intent(LinkService.ACTION_DISCONNECT), 0, 2)
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.isEmpty() })
        // The service stopped itself and Android ends it. Clipboard sync turned off on the home writes the link settings; then the phone restarts.
        container.settingsStore.update(SettingsToggle(1, false))
        service.destroy()
        // Clearing the record means any service found after the boot broadcast was started by the
        // receiver.
        shadowOf(app).clearStartedServices()
        LinkStartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The disconnect must survive the settings write and the restart: the boot receiver starts
        // no service.
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun theCableDetachedByAndroidEndsTheLink() {
        linkUp()
        // The detach broadcast names the same accessory that the handler holds.
        val accessory = container.usbAccessoryHandler.attached.value!!.accessory
        app.sendBroadcast(Intent(android.hardware.usb.UsbManager.ACTION_USB_ACCESSORY_DETACHED).putExtra(android.hardware.usb.UsbManager.EXTRA_ACCESSORY, accessory))
        // The descriptor is closed: the stream ends, and the link with it.
        assertTrue(waitFor(15_000) { container.linkHost.peers.value.isEmpty() })
    }

    @Test
    fun theComputerUnpluggedAndPluggedInAgainLinksAgain() {
        linkUp()
        mac.drop()
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.isEmpty() })
        mac.attachUsb(app)
        assertTrue(mac.log.toString(), waitFor(15_000) { mac.state == StandInComputer.State.Open })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.any { it.fingerprint == mac.fingerprint } })
    }

    @Test
    fun theComputerThatForgetsThePhoneIsForgottenAndItsLinkGoes() {
        linkUp()
        // One unlink message from the computer must both remove it from peerStore and end its live
        // link.
        assertTrue(mac.send("unlink"))
        assertTrue(waitFor(5_000) { container.peerStore.peers().none { it.fingerprint == mac.fingerprint } })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.isEmpty() })
    }

    @Test
    fun anUnpairedComputerIsRefused() {
        // Unlike linkUp, no peer is saved.
        mac.attachUsb(app)
        // The exchange gets as far as usb.hi, so the cable itself works.
        assertTrue(mac.log.toString(), waitFor(10_000) { "usb.hi" in mac.log })
        // After that, three seconds pass without reaching Open, and linkHost lists no peer.
        assertFalse(mac.log.toString(), waitFor(3_000) { mac.state == StandInComputer.State.Open })
        assertTrue(container.linkHost.peers.value.isEmpty())
    }
}
