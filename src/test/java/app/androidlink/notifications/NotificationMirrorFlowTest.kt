package app.androidlink.notifications

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.service.notification.StatusBarNotification
import app.androidlink.flows.StandInLink
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.linksettings.LinkSettings
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTelephony

/** The phone's notifications on the stand-in computer, through LinkNotificationListener and the relay. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class NotificationMirrorFlowTest {
    private val link = StandInLink()
    /**
     * Created once per test instance; its shadow holds the active notifications the tests add.
     */
    private val listener = Robolectric.buildService(LinkNotificationListener::class.java).create().get()

    @After
    fun unplug() = link.down()

    /**
     * Builds a notification, makes it active on the listener and returns it. The id is
     * title.hashCode(), so different titles in one package give different keys.
     */
    private fun notification(pkg: String, title: String, vararg actions: Notification.Action, text: String = "See you at 8"): StatusBarNotification {
        val n = Notification.Builder(link.app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setActions(*actions).build()
        // As BigTextStyle would put it, but uncut (the builder cuts texts to 1 KiB).
        n.extras.putCharSequence(Notification.EXTRA_BIG_TEXT, text)
        @Suppress("DEPRECATION")
        val sbn = StatusBarNotification(pkg, pkg, title.hashCode(), null, 1000, 0, 0, n, Process.myUserHandle(), 1000L)
        shadowOf(listener).addActiveNotification(sbn)
        return sbn
    }

    /** Binds the listener (the system does so once access is granted) and links the computer. */
    private fun connect() {
        // Called by hand in place of the system's binding. Idling the main looper lets work posted
        // on connection run before the link comes up.
        listener.onListenerConnected()
        ShadowLooper.idleMainLooper()
        link.up()
    }

    /**
     * The n object of the next notif.posted message, or null if none arrives.
     */
    private fun StandInLink.posted() = awaitMessage("notif.posted")?.body?.get("n")?.jsonObject

    @Test
    fun aPostedNotificationReachesTheComputerAndItsRemovalToo() {
        connect()
        val sbn = notification("com.example.chat", "Ada")
        listener.onNotificationPosted(sbn)
        val posted = link.posted()
        assertEquals("Ada", posted?.get("title")?.jsonPrimitive?.content)
        assertEquals("See you at 8", posted?.get("text")?.jsonPrimitive?.content)
        // Its app joins the seen apps (the list the muted apps are picked from).
        assertEquals("com.example.chat", link.container.settingsStore.current.value.seenApps["com.example.chat"])

        listener.onNotificationRemoved(sbn)
        // The removal message carries the notification's key.
        assertEquals(sbn.key, link.awaitMessage("notif.removed")?.body?.get("key")?.jsonPrimitive?.content)
    }

    @Test
    fun mutedAppsAndTheDefaultSmsAppAreNotSentNorRemoved() {
        connect()
        // Mutes one package in settings; the lambda casts to LinkSettings so it can copy it.
        link.container.settingsStore.update { (it as LinkSettings).copy(mutedApps = setOf("com.example.muted")) }
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        val muted = notification("com.example.muted", "Muted")
        listener.onNotificationPosted(muted)
        listener.onNotificationPosted(notification("com.example.sms", "Text"))
        listener.onNotificationPosted(notification("com.example.chat", "Sent"))
        // The first notif.posted to arrive is the chat one, so neither the muted nor the SMS
        // notification was sent ahead of it.
        assertEquals("Sent", link.posted()?.get("title")?.jsonPrimitive?.content)
        // Only a key that was sent is removed on the computer.
        listener.onNotificationRemoved(muted)
        // Waits 500 ms and finds no notif.removed for the muted key.
        assertNull(link.awaitMessage("notif.removed", 500))
    }

    @Test
    fun theComputerDismissesAPhoneNotification() {
        // Made active before connect, so the computer's dismiss finds it among the listener's
        // active notifications.
        val sbn = notification("com.example.chat", "Ada")
        connect()
        assertTrue(link.mac.send("notif.dismiss", """{"key":"${sbn.key}"}"""))
        // Polled because the dismiss arrives over the link; the listener's active list must drop
        // that key.
        assertTrue(link.waitFor { listener.activeNotifications.none { it.key == sbn.key } })
    }

    @Test
    fun theComputersReplyFiresTheNotificationsReplyAction() {
        // FLAG_MUTABLE lets the reply text be filled into the intent when the action fires.
        val reply = PendingIntent.getBroadcast(link.app, 0, Intent("app.example.REPLY"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Reply", reply)
            .addRemoteInput(RemoteInput.Builder("answer").setLabel("Message").build()).build()
        val sbn = notification("com.example.chat", "Ada", action)
        connect()
        listener.onNotificationPosted(sbn)
        val actions = link.posted()?.get("actions")?.jsonArray
        // The remote input's label is sent to the computer as the action's placeholder.
        assertEquals("Message", actions?.get(0)?.jsonObject?.get("placeholder")?.jsonPrimitive?.content)

        // index 0 names the first action, and text fills its remote input.
        assertTrue(link.mac.send("notif.action", """{"key":"${sbn.key}","index":0,"text":"On my way"}"""))
        // Finds the broadcast the reply fired and reads answer out of its RemoteInput results.
        fun replied() = shadowOf(link.app).broadcastIntents.firstOrNull { it.action == "app.example.REPLY" }
            ?.let { RemoteInput.getResultsFromIntent(it)?.getCharSequence("answer")?.toString() }
        assertTrue(link.waitFor { replied() == "On my way" })
    }

    @Test
    fun anAskedAppIconIsSentWithTheInstalledVersion() {
        val pm = shadowOf(link.app.packageManager)
        // Installs the app at longVersionCode 7, and the next line gives it a solid blue icon.
        pm.installPackage(PackageInfo().apply { packageName = "com.example.chat"; longVersionCode = 7; applicationInfo = ApplicationInfo() })
        pm.setApplicationIcon("com.example.chat", ColorDrawable(Color.BLUE))
        connect()
        assertTrue(link.mac.send("app.icon.ask", """{"apps":[{"app":"com.example.chat","version":0,"data":""}]}"""))
        val icon = link.awaitMessage("app.icon")?.body
        // The reply carries the installed version and icon data that is not empty.
        assertEquals("7", icon?.get("version")?.jsonPrimitive?.content)
        assertTrue(icon?.get("data")?.jsonPrimitive?.content.orEmpty().isNotEmpty())
    }

    @Test
    fun aNewLinkGetsTheSnapshotOfCurrentNotifications() {
        // Both notifications are active before connect, so the new link finds them already there,
        // in this order.
        notification("com.example.chat", "Ada")
        notification("com.example.chat", "Grace")
        connect()
        val items = link.awaitMessage("notif.snapshot")?.body?.get("items")?.jsonArray
        assertEquals(listOf("Ada", "Grace"), items?.map { it.jsonObject["title"]?.jsonPrimitive?.content })
    }

    @Test
    fun aSnapshotOverOneMebibyteGoesInParts() {
        // Three texts of 400,000 characters each come to about 1.2 million, more than the
        // 1,048,576 bytes in a MiB. Two of them, about 800,000, fit in the first part, and the
        // third goes in a second part.
        for (title in listOf("A", "B", "C")) notification("com.example.chat", title, text = "x".repeat(400_000))
        connect()
        val first = link.awaitMessage("notif.snapshot")?.body
        val last = link.awaitMessage("notif.snapshot")?.body
        assertEquals(2, first?.get("items")?.jsonArray?.size)
        // more marks that another part follows and is absent on the final part.
        assertEquals("true", first?.get("more")?.jsonPrimitive?.content)
        assertEquals(1, last?.get("items")?.jsonArray?.size)
        assertNull(last?.get("more"))
    }
}
