package app.androidlink.input

import android.provider.Settings
import app.androidlink.MainActivity
import app.androidlink.link.ui.PhoneHomeEvent
import app.androidlink.phonehome.homeEvents
import app.androidlink.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class HomeInputChoicesTest {
    @Test
    fun homeOpensThePointerAndKeyboardSettingsAndTheCamerasScreen() {
        // The manifest's resource provider, as the host starts it (the window's texts read through it).
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        val app = shadowOf(activity.application)
        // The home's events, as its ActionDispatcher (kind 5) runs them.
        val onPhoneHomeEvent = homeEvents(activity.runtime.phoneHome.viewModel(activity.navigator, activity.runtime.scope))

        // Turn on pointer shows the access steps (AccessStepsTest follows their button).
        onPhoneHomeEvent(PhoneHomeEvent.TurnOnPointer)
        assertEquals(Screen.AccessSteps, activity.navigator.screen.value)
        activity.navigator.back()
        onPhoneHomeEvent(PhoneHomeEvent.ChooseKeyboard)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, app.nextStartedActivity.action)

        // With no linked Mac, Mouse takes nothing under control and stays home (HomeScreenTest has one linked).
        onPhoneHomeEvent(PhoneHomeEvent.ControlMac)
        assertEquals(Screen.Video, activity.navigator.screen.value)
        onPhoneHomeEvent(PhoneHomeEvent.Cameras)
        awaitText(activity, "Cameras").let { assertTrue(it.toString(), "Cameras" in it) }
    }
}
