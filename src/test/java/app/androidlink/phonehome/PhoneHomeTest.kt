package app.androidlink.phonehome

import app.androidlink.MainActivity
import app.androidlink.onboarded
import app.androidlink.screenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PhoneHomeTest {
    @Test
    fun theDashboardShowsTheLinkAndTheTogglesAndNoCardBeforeACopy() {
        // A phone set up before: onboarding is finished.
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Status no device", "Home notifications", "Home clipboard", "Screen")))
        // Nothing copied yet: no card.
        assertTrue(texts.toString(), texts.none { it.startsWith("Last copied") })
    }

    @Test
    fun notificationsTurnedOnAtTheHomeOpenTheSystemsAccessPage() {
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val settings = activity.runtime.settingsStore.current
        // As ActionDispatcher kind 5 does: the setting is stored, then the access page opens (no access here).
        if (settings.value.notificationsOnMac) app.androidlink.flows.tap(activity, "Home notifications")
        app.androidlink.flows.tap(activity, "Home notifications")
        assertTrue(settings.value.notificationsOnMac)
        org.junit.Assert.assertEquals(
            android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
            org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity?.action,
        )
    }
}

/** The link section (link/ui/ChatScreen) on the home: a known Mac that has gone is offered a connect. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class LinkSectionTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun aMacThatWentAwayIsOfferedAConnectAndLosesItsOptions() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Linked: the Mac's options card offers its sound; nothing offers to connect.
        assertTrue(link.waitFor { screenTexts(window).let { "Mac sound" in it && "Connect" !in it } })
        link.down()
        // Gone: the section names the Mac and offers to connect; its options are left to a linked Mac.
        assertTrue(screenTexts(window).toString(), link.waitFor(10_000) { screenTexts(window).let { "Stand-in Mac" in it && "Connect" in it && "Mac sound" !in it } })
    }
}

/** The link section's status strip (ChatScreen's StatusLabel): the linked Mac's battery, as it sends it, drawn by BatteryIndicators with its level. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class StatusStripBatteryTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theLinkedMacsBatteryShowsOnTheStatusStripWithItsLevel() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.waitFor { "Mac sound" in screenTexts(window) })
        assertTrue(link.mac.send("battery.state", """{"level":80,"charging":true}"""))
        assertTrue(screenTexts(window).toString(), link.waitFor { "80%" in screenTexts(window) })
        // A later report replaces it.
        assertTrue(link.mac.send("battery.state", """{"level":35,"charging":false}"""))
        assertTrue(screenTexts(window).toString(), link.waitFor { screenTexts(window).let { "35%" in it && "80%" !in it } })
    }
}

/** The home's Forget PIN (ActionDispatcher kind 5's, on LinkViewModel's forgetPin): the linked Mac is told to forget this phone. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class HomeForgetPinTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun forgetPinTellsTheLinkedMacToForgetThePhone() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = window.runtime.phoneHome.viewModel(window.navigator, window.runtime.scope)
        assertTrue(link.waitFor { home.linkedDeviceId() == link.mac.fingerprint })
        homeEvents(home)(app.androidlink.link.ui.PhoneHomeEvent.ForgetPin)
        org.junit.Assert.assertNotNull(link.awaitMessage("remote.forget"))
    }
}

/** The home's Connect (ActionDispatcher kind 5's, on HomeAction kind 7): the link service is started to look for the Macs. */
@RunWith(RobolectricTestRunner::class)
class HomeConnectTest {
    @Test
    fun connectAtTheHomeStartsTheLinkService() {
        onboarded()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val home = window.runtime.phoneHome.viewModel(window.navigator, window.runtime.scope)
        val system = org.robolectric.Shadows.shadowOf(window.application)
        // The window's own start is not the one looked at.
        while (system.nextStartedService != null) Unit
        homeEvents(home)(app.androidlink.link.ui.PhoneHomeEvent.Connect)
        org.junit.Assert.assertEquals("app.androidlink.link.START", system.nextStartedService?.action)
    }
}

/** The home's rows of the other paired Macs (DeviceScreens' MacRowList): each is named, told and offered a connect. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class OtherMacRowsTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun aSecondPairedMacIsARowThatIsNotConnectedAndOffersAConnect() {
        onboarded()
        // A second Mac paired before, not linked now.
        link.container.peerStore.savePeer(standin.computer.StandInComputer("Office Mac").asPeer())
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The linked Mac heads the home; the other is its own row, with its status line and a Connect.
        assertTrue(screenTexts(window).toString(), link.waitFor { screenTexts(window).containsAll(listOf("Mac sound", "Office Mac", "Not connected", "Connect")) })
    }
}

/** A paired Mac's Connect on the home (ActionDispatcher kind 5's ConnectMac, on DeviceHomeActions kind 4): after the user ended the Link, that Mac links again. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class HomeConnectMacTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun connectOnAMacAfterTheLinkWasEndedLinksItAgain() {
        onboarded()
        // The user ended the Link before (the notification's Disconnect).
        link.container.stateHub.userDisconnected = true
        link.container.peerStore.savePeer(link.mac.asPeer())
        link.mac.attachUsb(link.app)
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = window.runtime.phoneHome.viewModel(window.navigator, window.runtime.scope)
        assertTrue(!link.waitFor(2_000) { home.linkedDeviceId() != null })
        homeEvents(home)(app.androidlink.link.ui.PhoneHomeEvent.ConnectMac(link.mac.fingerprint))
        assertTrue(link.waitFor(30_000) { home.linkedDeviceId() == link.mac.fingerprint })
    }
}

/** The home's settings card (phonehome/PhoneSettingsContent): its switches store the link settings; notifications without access offer the way to it. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class HomeSettingsCardTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theSwitchesStoreTheirSettingsAndNotificationsWithoutAccessOfferTheWayToIt() {
        // The host's part (as StartApp): the manifest's provider that the screens' resources read through.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = link.container.settingsStore.current
        // The three switches, the first telling how many apps' notifications reach the Mac.
        assertTrue(screenTexts(window).toString(), link.waitFor { screenTexts(window).containsAll(listOf("Home notifications", "Notifications of 0 apps", "Home clipboard", "Screen")) })
        val sync = settings.value.syncClipboard
        app.androidlink.flows.tap(window, "Home clipboard")
        assertTrue(link.waitFor { settings.value.syncClipboard == !sync })
        // Notifications on, without the system's access: the card offers the access page.
        if (!settings.value.notificationsOnMac) app.androidlink.flows.tap(window, "Home notifications")
        assertTrue(link.waitFor { "Open settings" in screenTexts(window) })
        org.robolectric.Shadows.shadowOf(link.app).clearNextStartedActivities()
        app.androidlink.flows.tap(window, "Open settings")
        org.junit.Assert.assertEquals(
            android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
            org.robolectric.Shadows.shadowOf(link.app).nextStartedActivity?.action,
        )
    }
}

/** The home's Extend display of a linked Mac (ActionDispatcher kind 4, on devicehome2/DeviceHome): the Mac is taken under control and the remote screen shows it. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class HomeExtendDisplayTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun extendDisplayOfTheLinkedMacOpensTheRemoteScreenOnIt() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = window.runtime.phoneHome.deviceHome(window.navigator, window.runtime.scope)
        // The device home's panel holds the linked Mac as connected (over the cable, so not relayed) before Extend.
        assertTrue(link.waitFor { home.state.value.waiting.link == app.androidlink.phonehome.Connected(link.mac.name, app.display2.Availability.Available) })
        homeExtend(home)(link.mac.fingerprint)
        assertTrue(link.waitFor { window.navigator.screen.value == screens.Screen.Remote })
        org.junit.Assert.assertNotNull(link.awaitMessage("remote.displays"))
    }
}

/** The home's Cancel while connecting (ActionDispatcher kind 5's CancelConnect, on ActionAdapter kind 10): the connecting ends on the home. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class HomeCancelConnectTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun cancelWhileConnectingEndsTheConnecting() {
        onboarded()
        // A paired Mac that is not on the cable, being connected (the link engine's part).
        link.container.peerStore.savePeer(link.mac.asPeer())
        val window = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val home = window.runtime.phoneHome.viewModel(window.navigator, window.runtime.scope)
        // The home's connecting indicator (its Searching row's `connecting`) reads this flow.
        val connecting = link.container.phoneHome.connecting
        connecting.value = true
        homeEvents(home)(app.androidlink.link.ui.PhoneHomeEvent.CancelConnect)
        assertTrue(link.waitFor { !connecting.value })
    }
}
