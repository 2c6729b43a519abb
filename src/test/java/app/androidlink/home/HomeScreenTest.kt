package app.androidlink.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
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

    /**
     * At this size the screens keep their words whole and their buttons room: the Mac's sound is
     * padded once (it pads itself), the access steps scroll in the window, the PIN field leaves
     * Save its width and the settings' button rows wrap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScreensKeepTheirWordsWholeAndTheirButtonsRoom() {
        val window = window()
        assertTrue(link.waitFor { "Screen" in screenTexts(window) })
        // Each screen is opened and shows [text] with room for it.
        val open = { screen: Screen, text: String ->
            window.navigator.navigate(screen)
            assertTrue("$screen $text", link.waitFor { drawn(window); runCatching { shown(window, text).size.let { it.width > 0 && it.height > 0 } }.getOrDefault(false) })
        }
        open(Screen.MacSound, "Notice fourth message")
        assertEquals(emptyList<String>(), brokenWords(window).filter { it.startsWith("Mac sound") })
        open(Screen.AccessSteps, "Allow restricted settings")
        open(Screen.Cameras, "Save")
        open(Screen.Settings, "Forget")
        assertEquals(emptyList<String>(), brokenWords(window))
    }

    /** Draws [window] as the screen does (the native canvas runs its frames). */
    private fun drawn(window: MainActivity) = window.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    /** The first node of [window] that shows [text]. */
    private fun shown(window: MainActivity, text: String): SemanticsNode =
        nodes(window).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /** The texts of [window] that a line break cuts inside a word. */
    private fun brokenWords(window: MainActivity): List<String> = nodes(window).mapNotNull { node ->
        val layouts = mutableListOf<TextLayoutResult>()
        node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        val layout = layouts.firstOrNull() ?: return@mapNotNull null
        val text = layout.layoutInput.text.text
        text.takeIf { (0 until layout.lineCount - 1).map(layout::getLineEnd).any { it in 1 until text.length && !text[it - 1].isWhitespace() && !text[it].isWhitespace() } }
    }

    private fun nodes(window: MainActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(window.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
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
