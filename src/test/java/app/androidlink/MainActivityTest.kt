package app.androidlink

import android.content.Intent
import app.androidlink.app.AndroidLinkApp
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(intent: Intent = Intent()): MainActivity {
        // The host's part (as StartApp): the manifest's provider that the screens' resources read through.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        // A phone set up before: onboarding is finished.
        onboarded()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun startsThroughTheAppContainerAndShowsTheHomeScreen() {
        val activity = start()
        assertTrue(activity.application is AndroidLinkApp)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Android Link" in texts)
        assertTrue(texts.toString(), "Searching for your Mac" in texts)
    }

    @Test
    fun theShowStatsExtraOpensTheStatsScreen() {
        val activity = start(Intent().putExtra("app.androidlink.extra.SHOW_STATS", true))
        assertEquals(Screen.Stats, activity.navigator.screen.value)
    }
}
