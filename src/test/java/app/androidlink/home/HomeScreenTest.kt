package app.androidlink.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.DynamicSchemes
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.androidlink.MainActivity
import app.androidlink.camera.StandInSurfaceEncoder
import app.androidlink.clickText
import app.androidlink.flows.StandInLink
import app.androidlink.link.adapters.LinkService
import app.androidlink.mirror.StandInProjection
import app.androidlink.onboarded
import app.androidlink.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.Screen

/** The window at a small size: the home screen's ways into the screens, the share switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h470dp", shadows = [app.androidlink.link.StandInUsbManager::class, StandInSurfaceEncoder::class])
class HomeScreenTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    private fun window(): MainActivity {
        onboarded()
        link.up()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theHomeLeadsIntoEachScreenWhichShowsInItsOwnPlace() {
        val window = window()
        val ways = mapOf(
            "Settings" to Screen.Settings, "Cameras" to Screen.Cameras, "Texts" to Screen.Texts, "Mac sound" to Screen.MacSound,
            "Mouse" to Screen.Remote, "About" to Screen.About, "Account" to Screen.Account,
        )
        assertTrue(link.waitFor { screenTexts(window).containsAll(ways.keys + listOf("Turn on pointer", "Choose keyboard")) })
        for ((way, screen) in ways) {
            clickText(window, way)
            // The dashboard gives way to the screen, under its title (the Mac's sound draws its own, "Sound").
            val title = if (screen == Screen.MacSound) "Sound" else screen.name
            assertTrue(way, link.waitFor { window.navigator.screen.value == screen && screenTexts(window).let { title in it && "Screen" !in it && "MacSound" !in it } })
            window.onBackPressedDispatcher.onBackPressed()
            assertTrue(link.waitFor { "Screen" in screenTexts(window) })
        }
        // Mouse took the linked Mac under control: it was asked for its displays.
        assertNotNull(link.awaitMessage("remote.displays"))
        // Stats and Permissions are reached through Settings.
        clickText(window, "Settings")
        assertTrue(link.waitFor { "Stats" in screenTexts(window) })
        clickText(window, "Stats")
        assertTrue(link.waitFor { window.navigator.screen.value == Screen.Stats })
    }

    @Test
    fun thePointerAndKeyboardRowsOpenTheirSettingsAndFollowThePointerService() {
        onboarded()
        link.up()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val window = controller.get()
        assertTrue(link.waitFor { "Turn on pointer" in screenTexts(window) })
        // Turn on pointer leads to the access steps (AccessStepsTest); back on the home, the keyboard row.
        clickText(window, "Turn on pointer")
        assertTrue(link.waitFor { window.navigator.screen.value == Screen.AccessSteps && "Allow restricted settings" in screenTexts(window) })
        window.onBackPressedDispatcher.onBackPressed()
        assertTrue(link.waitFor { screenTexts(window).let { "Choose keyboard" in it && "Allow restricted settings" !in it } })
        // Our keyboard is not enabled yet: Choose keyboard opens the keyboards' settings.
        clickText(window, "Choose keyboard")
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(link.app).nextStartedActivity?.action)
        // Back with the pointer's service on, the row no longer offers to turn it on.
        android.provider.Settings.Secure.putString(link.app.contentResolver, android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${link.app.packageName}/pointer.Service")
        controller.pause().resume()
        assertTrue(link.waitFor { screenTexts(window).let { "Turn on pointer" !in it && "Mouse" in it } })
    }

    @Test
    fun theShareScreenSwitchAsksForConsentThenMirrorsToTheMac() {
        val window = window()
        assertTrue(link.waitFor { "Screen" in screenTexts(window) })
        clickText(window, "Screen")
        // The switch (ActionDispatcher kind 5) first asks to post notifications, then the system's consent to share.
        var ask: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(link.waitFor {
            ask = ask ?: shadowOf(window).nextStartedActivityForResult?.takeIf { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            ask != null
        })
        shadowOf(window).receiveResult(ask!!.intent, Activity.RESULT_OK, StandInProjection().result())
        var start: Intent? = null
        assertTrue(link.waitFor { start = start ?: shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_PROJECTION }; start != null })
        Robolectric.buildService(LinkService::class.java, start).create().startCommand(0, 1)
        assertNotNull(link.awaitMessage("screen.candidate"))
        // Switched off, the share ends and the Mac is told.
        clickText(window, "Screen")
        assertNotNull(link.awaitMessage("screen.stop"))
        assertEquals(false, link.container.settingsStore.current.value.shareScreen)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theWindowWearsTheAppsTheme() {
        onboarded()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val view = window.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The window's surface is DynamicSchemes' (light: the system is not dark here), not Material's default.
        assertEquals(DynamicSchemes.lightColorScheme.surface.toArgb(), bitmap.getPixel(2, view.height / 2))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wallpaperColorsInSettingsColourTheWindowFromTheWallpaper() {
        onboarded()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickText(window, "Settings")
        assertTrue(link.waitFor { "Wallpaper colors" in screenTexts(window) })
        clickText(window, "Wallpaper colors")
        val view = window.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The system's dynamic scheme (android.R.color.system_*), as DynamicColorTheme builds it with dynamic colour on.
        val wallpaper = androidx.compose.material3.dynamicLightColorScheme(window).surface.toArgb()
        assertTrue(link.waitFor { view.draw(Canvas(bitmap)); bitmap.getPixel(2, view.height - 2) == wallpaper })
    }
}
