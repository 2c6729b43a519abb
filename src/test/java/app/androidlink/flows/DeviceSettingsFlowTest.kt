package app.androidlink.flows

import android.provider.Settings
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
        tap(window.get(), "Forget")
        assertTrue(link.settle { link.container.linkHost.outbound.value.none { it.fingerprint == link.mac.fingerprint } })
        window.pause().stop().destroy()
    }

    @Test
    fun theChosenInputModeGoesToTheConnectedMac() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Share reports" in screenTexts(window.get()) })
        val c = link.container
        val next = InputMode.entries.first { it != c.settingsStore.current.value.inputFor(c.formFactorFlow.value).mode }
        assertTrue(link.tapWhenShown(window.get(), next.name))
        assertEquals(next.key, link.awaitMessage("input.mode")?.body?.get("mode")?.jsonPrimitive?.content)
        assertEquals(next, c.settingsStore.current.value.input)
        window.pause().stop().destroy()
    }

    @Test
    fun withNoMacLinkedTheMacSwitchesAreLeftOut() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(Screen.Settings)
        assertTrue(link.settle { "Use relay" in screenTexts(window.get()) })
        val texts = screenTexts(window.get())
        assertTrue(texts.toString(), listOf("Notifications on Mac", "Media on Mac", "Sync clipboard", "Receive shares").none { it in texts })
        window.pause().stop().destroy()
    }
}
