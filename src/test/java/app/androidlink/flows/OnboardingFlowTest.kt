package app.androidlink.flows

import app.androidlink.MainActivity
import app.androidlink.link.StandInUsbManager
import app.androidlink.screenTexts
import app.androidlink.strings.DeviceOnboardingStringSupplier
import app.androidlink.strings.Res
import app.androidlink.strings.allow_restricted_settings
import android.provider.Settings
import app.androidlink.coroutine.Notifications
import app.androidlink.strings.DeviceStrings2
import app.androidlink.strings.SoundStrings
import org.robolectric.Shadows.shadowOf
import resources.allSetAction
import resources.allSetTitle
import resources.itemPrimaryAction
import resources.itemSecondaryAction
import resources.itemTitle
import resources.nameDevicePhoneAction
import resources.nameDevicePhoneTitle
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class OnboardingFlowTest {
    private fun text(resource: Any?) = runBlocking { getString(resource as StringResource) }

    @Test
    fun aFirstStartRunsOnboardingToTheHomeScreenAndARestartGoesStraightHome() {
        val link = StandInLink()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shows(text: String) = link.waitFor { text in screenTexts(activity) }
        val next = text(DeviceStrings2(16).invoke())
        // Welcome, in the home screen's place.
        assertTrue(screenTexts(activity).toString(), shows(next))
        assertFalse(screenTexts(activity).toString(), "Home clipboard" in screenTexts(activity))
        tap(activity, next)
        // Naming this phone; then pairing looks for the computer until the stand-in links over USB.
        assertTrue(shows(text(resources.Res.string.nameDevicePhoneTitle)))
        tap(activity, text(resources.Res.string.nameDevicePhoneAction))
        assertTrue(shows(text(DeviceOnboardingStringSupplier(7).invoke())))
        link.up()
        // The feature setup step: the computer's features, then the permissions they need.
        assertTrue(screenTexts(activity).toString(), shows(text(SoundStrings.summaryTitle)))
        tap(activity, text(SoundStrings.summaryAction))
        assertTrue(screenTexts(activity).toString(), shows(text(SoundStrings.setupTitle)))
        tap(activity, text(SoundStrings.setupAction))
        assertTrue(screenTexts(activity).toString(), shows(text(resources.Res.string.itemTitle)))
        tap(activity, text(resources.Res.string.itemSecondaryAction))
        assertTrue(shows(text(resources.Res.string.allSetTitle)))
        tap(activity, text(resources.Res.string.allSetAction))
        assertTrue(screenTexts(activity).toString(), shows("Home clipboard"))
        // Finishing is kept in the link settings: with the computer forgotten, a restart still goes home.
        link.down()
        link.container.peerStore.removePeer(link.mac.fingerprint)
        assertTrue(prefs.SettingsStore(link.app, 0).current.value.onboarded)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.waitFor { "Home clipboard" in screenTexts(again) })
        assertFalse(next in screenTexts(again))
    }

    @Test
    fun settingsStayReachableDuringOnboarding() {
        val link = StandInLink()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = text(DeviceStrings2(16).invoke())
        assertTrue(link.waitFor { next in screenTexts(activity) })
        // The home screen pins its settings button over the onboarding page.
        tap(activity, "Action settings")
        assertTrue(screenTexts(activity).toString(), link.waitFor { "Settings" in screenTexts(activity) && next !in screenTexts(activity) })
    }

    @Test
    fun notificationAccessBlockedByAndroidIsTurnedOnAfterTheAppInfoPage() {
        val link = StandInLink()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        fun shows(text: String) = link.waitFor { text in screenTexts(activity) }
        // At the notifications step on Android 13+, a sideloaded app's request is blocked until
        // restricted settings are allowed on its info page.
        activity.presenters.linkSetup.state.value = Notifications(link.mac.asPeer(), false)
        val turnOn = text(resources.Res.string.itemPrimaryAction)
        assertTrue(shows(turnOn))
        tap(activity, turnOn)
        // The permission screen shows its steps; its button opens the app's info page.
        assertTrue(shows(text(app.androidlink.strings.AccessPromptStringProvider(20).invoke())))
        tap(activity, text(Res.string.allow_restricted_settings))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(link.app).nextStartedActivity.action)
        // Back from the info page the request goes through to the notification access screen.
        window.pause().resume()
        assertTrue(shows(turnOn))
        tap(activity, turnOn)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(link.app).nextStartedActivity.action)
    }
}
