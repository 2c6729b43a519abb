package app.androidlink.flows

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import app.input.InputMode
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.Screen

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class DeviceSettingsFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun settingsListTheLinkedMacKeepTheirSwitchesAndForgetTheMac() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Stand-in Mac" in screenTexts(window.get()) })
        val settings = link.container.settingsStore.current
        // A switch changes its setting, and a store read again from prefs `link` has it.
        val sync = settings.value.syncClipboard
        assertTrue(link.tapWhenShown(window.get(), "Sync clipboard"))
        assertTrue(link.settle { settings.value.syncClipboard == !sync })
        assertEquals(!sync, prefs.SettingsStore(link.app, 0).current.value.syncClipboard)
        // Notifications on the Mac, turned on without notification access, opens the access screen.
        if (settings.value.notificationsOnMac) tap(window.get(), "Notifications on Mac")
        tap(window.get(), "Notifications on Mac")
        assertTrue(link.settle { settings.value.notificationsOnMac })
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(link.app).nextStartedActivity?.action)
        // Without that access the list shows its notice, whose action opens the access page again.
        assertTrue(link.settle { "Notification access is off" in screenTexts(window.get()) })
        tap(window.get(), "Allow notification access")
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(link.app).nextStartedActivity?.action)
        // While the Mac holds the phone's pointer (as a crossing in PointerFlowTest sets it), the section list offers
        // touch input, whose page has the input settings' two cards, trackpad then mouse (then the shortcut layouts);
        // choosing the mouse is saved for this phone.
        link.container.pointerHost.selectedNode.value = app.db.Fingerprint(link.mac.fingerprint)
        assertTrue(link.tapWhenShown(window.get(), "Touch input and mouse"))
        assertTrue(link.settle { radios(window.get()).size >= 2 })
        radios(window.get())[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(link.settle { settings.value.input == app.input.InputMode.Mouse })
        // The chosen mode also goes to the connected Mac.
        assertEquals(app.input.InputMode.Mouse.key, link.awaitMessage("input.mode")?.body?.get("mode")?.jsonPrimitive?.content)
        // Back on the overview, the Mac is forgotten.
        tap(window.get(), "Display & lock screen")
        assertTrue(link.tapWhenShown(window.get(), "Forget"))
        assertTrue(link.settle { link.container.linkHost.outbound.value.none { it.fingerprint == link.mac.fingerprint } })
        window.pause().stop().destroy()
    }

    /** A paired Mac's Connect dials that Mac, not only the Mac that is linked. */
    @Test
    fun aPairedMacsConnectDialsThatMac() {
        val den = standin.computer.StandInComputer("Den Mac")
        link.container.peerStore.savePeer(den.asPeer())
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        val dialed = { link.container.linkManager.sessions[app.db.Fingerprint(den.fingerprint)]?.let { it.reason == app.androidlink.link.ConnectReason.User && it.isActive() } == true }
        // The settings list in the home's place (whose row offers its own Connect), the Den Mac's row not connected.
        assertTrue(link.settle { screenTexts(window.get()).let { "Use relay" in it && "Den Mac" in it } })
        assertTrue(!dialed())
        tap(window.get(), "Connect")
        assertTrue(link.settle { dialed() })
        window.pause().stop().destroy()
    }

    @Test
    fun aLinkedMacsSoundButtonOpensThatMacsSound() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        // The row's Sound button runs DispatchLambda kind 10, which sends OpenMacSound for that Mac.
        assertTrue(link.tapWhenShown(window.get(), "Sound"))
        assertTrue(link.settle { window.get().navigator.screen.value == Screen.MacSound })
        assertEquals(link.mac.fingerprint, window.get().navigator.selectedMac.value)
        window.pause().stop().destroy()
    }

    @Test
    fun withNoMacLinkedTheMacSwitchesAreLeftOut() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Use relay" in screenTexts(window.get()) })
        val texts = screenTexts(window.get())
        assertTrue(texts.toString(), listOf("Notifications on Mac", "Media on Mac", "Sync clipboard", "Receive shares").none { it in texts })
        // The display column's switch is saved in the viewer settings (prefs `settings`).
        val viewer = { prefs.SettingsStore(link.app, 1).Typed<app.display2.ViewerSettings>().it.value.keepScreenOn }
        val keepOn = viewer()
        tap(window.get(), "Keep screen on")
        assertTrue(link.settle { viewer() == !keepOn })
        // The window follows it: it keeps the screen on only while the switch is on.
        val keepsOn = { window.get().window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        assertTrue(link.settle { keepsOn() == !keepOn })
        window.pause().stop().destroy()
    }

    @Test
    fun keepScreenOnTurnedOffInSettingsLetsTheWindowsScreenGoOff() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val keptOn = { window.get().window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Keep screen on" in screenTexts(window.get()) })
        val before = keptOn()
        tap(window.get(), "Keep screen on")
        assertTrue(link.settle { keptOn() == !before })
        window.pause().stop().destroy()
    }

    @Test
    fun choosingASectionInTheListShowsThatSectionsPage() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Use relay" in screenTexts(window.get()) })
        // The keyboard section's page takes the overview's place, and its choice is saved.
        tap(window.get(), "Keyboard for the Mac")
        assertTrue(link.settle { "Choose keyboard" in screenTexts(window.get()) && "Use relay" !in screenTexts(window.get()) })
        tap(window.get(), "Mac keyboard")
        assertTrue(link.settle { link.container.settingsStore.current.value.remoteKeyboard == app.androidlink.mac.KeyboardChoice.Mac })
        // The stats section's page offers the number shown and the way on to the stats screen.
        tap(window.get(), "Stats on the display")
        assertTrue(link.settle { listOf("Round trip", "Open stats").all { it in screenTexts(window.get()) } })
        tap(window.get(), "Open stats")
        assertTrue(link.settle { window.get().navigator.screen.value == Screen.Stats })
        window.pause().stop().destroy()
    }

    @Test
    fun useRelayShowsOffOnAFreshInstallAndOnlyItsSwitchBringsInTheRelay(): Unit = kotlinx.coroutines.runBlocking {
        val cloud = standin.cloud.CloudServer().install()
        try {
            standin.google.GoogleAccounts.signIn("eve@example.com")
            assertTrue(link.container.auth.signIn())
            val window = Robolectric.buildActivity(MainActivity::class.java).setup()
            window.get().navigator.navigate(Screen.Settings)
            assertTrue(link.settle { "Use relay" in screenTexts(window.get()) })
            // The switch reads off, and a link gets no relay (TURN) server.
            assertTrue(!link.container.settingsStore.current.value.useRelay)
            assertTrue(link.container.relayLogins.loadItems().none { it.usesTurn() })
            tap(window.get(), "Use relay")
            assertTrue(link.settle { link.container.settingsStore.current.value.useRelay })
            assertTrue(link.container.relayLogins.loadItems().any { it.usesTurn() })
            window.pause().stop().destroy()
        } finally {
            standin.google.GoogleAccounts.signOut()
            cloud.close()
        }
    }

    /** The screen's radio options (the input settings' cards), in order. */
    private fun radios(activity: MainActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
    }
}
