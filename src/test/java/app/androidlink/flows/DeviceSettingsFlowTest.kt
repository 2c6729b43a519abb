package app.androidlink.flows

import android.provider.Settings
import app.androidlink.MainActivity
import app.androidlink.screenTexts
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
        tap(window.get(), "Forget")
        assertTrue(link.settle { link.container.linkHost.outbound.value.none { it.fingerprint == link.mac.fingerprint } })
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
        window.pause().stop().destroy()
    }
}
