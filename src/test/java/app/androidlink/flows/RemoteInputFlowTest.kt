package app.androidlink.flows

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import app.androidlink.MainActivity
import app.androidlink.layOut
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Touches and keys on the remote desktop's shown stream reach the stand-in computer as INPUT lines. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class RemoteInputFlowTest {
    private val link = StandInLink()
    private lateinit var window: ActivityController<MainActivity>

    @After
    fun unplug() {
        window.pause().stop().destroy()
        link.down()
    }

    /** The Mac is picked on the remote screen and its only display is shown ([openedFirst]: the window's frame showed it before). */
    private fun shown(openedFirst: Boolean = false): MainActivity {
        link.up()
        window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        assertNotNull(link.awaitMessage("remote.start"))
        if (openedFirst) {
            activity.runtime.displayAccess.open(link.mac.fingerprint)
            assertTrue(link.waitFor { layOut(activity); activity.textureView?.isLaidOut == true })
        }
        val before = activity.textureView
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The remote screen's frame makes its view as it is laid out.
        assertTrue(link.waitFor { layOut(activity); activity.textureView.let { it !== before && it?.isLaidOut == true && it.height > 0 } })
        return activity
    }

    private fun input() = link.mac.frames.filter { it.channel == 2 }.joinToString("") { it.data.decodeToString() }

    /** Fingers [xs] (view x) at view y [y] on the stream view, [ms] after [t], as the window gets them. */
    private fun touch(activity: MainActivity, t: Long, ms: Long, action: Int, y: Float, vararg xs: Float) {
        // Where the view's box is (its holder's place: the view itself moves when zoomed).
        val at = IntArray(2).also { (activity.textureView!!.parent as android.view.View).getLocationInWindow(it) }
        val ids = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = at[0] + xs[it]; this.y = at[1] + y; pressure = 1f; size = 1f } }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action, xs.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** A mouse on the phone: [action] at view ([x], [y]) over the stream view, with a wheel's [vscroll]. */
    private fun mouse(activity: MainActivity, action: Int, x: Float, y: Float, vscroll: Float = 0f) {
        val at = IntArray(2).also { activity.textureView!!.getLocationInWindow(it) }
        val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_MOUSE })
        val coords = arrayOf(MotionEvent.PointerCoords().apply { this.x = at[0] + x; this.y = at[1] + y; setAxisValue(MotionEvent.AXIS_VSCROLL, vscroll) })
        val t = SystemClock.uptimeMillis()
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(t, t, action, 1, ids, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_MOUSE, 0))
    }

    @Test
    fun aTapClicksAndATapThenDragPressesMovesAndReleases() {
        val activity = shown()
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t, 80, MotionEvent.ACTION_UP, 50f, 100f)
        assertTrue(input(), link.waitFor { input() == "D 0\nU 0\n" })
        // A tap with the finger put down again at once and moved drags: pressed, moved, released.
        touch(activity, t + 1000, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t + 1000, 50, MotionEvent.ACTION_UP, 50f, 100f)
        touch(activity, t + 1100, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t + 1100, 50, MotionEvent.ACTION_MOVE, 50f, 140f)
        touch(activity, t + 1100, 100, MotionEvent.ACTION_MOVE, 50f, 180f)
        touch(activity, t + 1100, 150, MotionEvent.ACTION_UP, 50f, 180f)
        assertTrue(input(), link.waitFor { Regex("^D 0\nU 0\nD 0\nM [0-9.]+ 0\nM [0-9.]+ 0\nU 0\n$").matches(input()) })
    }

    @Test
    fun aQuickSlideOfOneFingerOnlyMovesThePointerAndClicksNothingAfter() {
        val activity = shown()
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t, 50, MotionEvent.ACTION_MOVE, 50f, 140f)
        touch(activity, t, 100, MotionEvent.ACTION_UP, 50f, 140f)
        // Lifted within 200 ms, yet well past the 280 ms a lone tap waits, the Mac has only the move.
        assertTrue(link.waitFor { SystemClock.uptimeMillis() > t + 1000 })
        assertTrue(input(), Regex("^M [0-9.]+ 0\n$").matches(input()))
    }

    /** The stream view that shows is the one that touches, the zoom and the pull-down's fade reach, as it moves between frames. */
    @Test
    fun theShownStreamStaysTheActivitysViewAsItMovesBetweenTheWindowsFrameAndTheRemoteScreen() {
        // Opened before the Mac started it, the display showed in the window's frame; the remote screen's frame took it over.
        val activity = shown(openedFirst = true)
        // Another screen shows it in the window's frame again; back on the remote screen a tap on it clicks.
        for (screen in listOf(screens.Screen.Stats, screens.Screen.Remote)) {
            val before = activity.textureView
            activity.navigator.navigate(screen)
            assertTrue(screen.name, link.waitFor { layOut(activity); activity.textureView.let { it !== before && it?.isLaidOut == true && it.height > 0 } })
        }
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t, 80, MotionEvent.ACTION_UP, 50f, 100f)
        assertTrue(input(), link.waitFor { input() == "D 0\nU 0\n" })
    }

    @Test
    fun twoFingersOrAMouseWheelScrollAndAMousePlacesThePointer() {
        val activity = shown()
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t, 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f, 100f, 150f)
        touch(activity, t, 40, MotionEvent.ACTION_MOVE, 80f, 100f, 150f)
        touch(activity, t, 60, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80f, 100f, 150f)
        touch(activity, t, 70, MotionEvent.ACTION_UP, 80f, 100f)
        assertTrue(input(), link.waitFor { input() == "S 0 30\n" })
        // A mouse's wheel over the stream scrolls 40 a notch; its pointer hovering places the Mac's at the same spot.
        mouse(activity, MotionEvent.ACTION_SCROLL, 100f, 50f, vscroll = -1f)
        val view = activity.textureView!!
        mouse(activity, MotionEvent.ACTION_HOVER_MOVE, 10f, 10f)
        mouse(activity, MotionEvent.ACTION_HOVER_MOVE, view.width / 4f, view.height / 2f)
        assertTrue(input(), link.waitFor { input().startsWith("S 0 30\nS 0 -40\n") && input().endsWith("P 0.25 0.5\n") })
    }

    @Test
    fun twoFingersScrollTheMacByTheirMoveToTheHundredthOfAPixel() {
        val activity = shown()
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, 50f, 100f)
        touch(activity, t, 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f, 100f, 150f)
        touch(activity, t, 40, MotionEvent.ACTION_MOVE, 80.5f, 100f, 150f)
        touch(activity, t, 60, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80.5f, 100f, 150f)
        touch(activity, t, 70, MotionEvent.ACTION_UP, 80.5f, 100f)
        assertTrue(input(), link.waitFor { input() == "S 0 30.5\n" })
    }

    /** Two fingers pinch out about the stream view's middle, at [t]. */
    private fun pinchOut(activity: MainActivity, t: Long) {
        val view = activity.textureView!!
        val (w, h) = view.width / 2f to view.height / 2f
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, h, w - 50f)
        touch(activity, t, 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), h, w - 50f, w + 50f)
        touch(activity, t, 40, MotionEvent.ACTION_MOVE, h, w - 100f, w + 100f)
        touch(activity, t, 60, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), h, w - 100f, w + 100f)
        touch(activity, t, 70, MotionEvent.ACTION_UP, h, w - 100f)
    }

    @Test
    fun twoFingersPinchingOutZoomThePictureAndATapThenLandsWhereItShows() {
        val activity = shown()
        val view = activity.textureView!!
        val (w, h) = view.width / 2f to view.height / 2f // the middle
        val t = SystemClock.uptimeMillis()
        pinchOut(activity, t)
        // Twice as big about the fingers' midpoint (the view's middle): the left quarter is off screen.
        assertTrue(link.waitFor { view.scaleX == 2f && view.scaleY == 2f })
        org.junit.Assert.assertEquals(-w, view.translationX, 0.5f)
        // With the Mouse input, a tap at a quarter of the view's width and height is at 3/8 of the
        // picture: the pointer goes there as the finger lands and lifts, then clicks.
        activity.runtime.settingsStore.update { (it as app.linksettings.LinkSettings).copy(input = app.input.InputMode.Mouse) }
        assertTrue(link.waitFor { activity.remoteTouch.recognizer.inputMode == app.input.InputMode.Mouse })
        touch(activity, t + 1000, 0, MotionEvent.ACTION_DOWN, h / 2f, w / 2f)
        touch(activity, t + 1000, 80, MotionEvent.ACTION_UP, h / 2f, w / 2f)
        assertTrue(input(), link.waitFor { input() == "P 0.375 0.375\nP 0.375 0.375\nD 0\nU 0\n" })
    }

    @Test
    fun theZoomedPictureFollowsTheMacsPointerOffItsEdge() {
        val activity = shown()
        val view = activity.textureView!!
        pinchOut(activity, SystemClock.uptimeMillis())
        assertTrue(link.waitFor { view.scaleX == 2f })
        // The middle half shows; the Mac's pointer goes near the right edge, which is off screen: the picture pans to show it.
        val shownFrom = view.translationX
        link.mac.send("remote.cursor", """{"x":0.95,"y":0.5}""")
        assertTrue("${view.translationX}", link.waitFor { view.translationX < shownFrom - 1f })
    }

    @Test
    fun withTheMouseInputAFingerHeldStillClicksTheSecondaryButton() {
        val activity = shown()
        activity.runtime.settingsStore.update { (it as app.linksettings.LinkSettings).copy(input = app.input.InputMode.Mouse) }
        assertTrue(link.waitFor { activity.remoteTouch.recognizer.inputMode == app.input.InputMode.Mouse })
        val view = activity.textureView!!
        val t = SystemClock.uptimeMillis()
        touch(activity, t, 0, MotionEvent.ACTION_DOWN, view.height / 2f, view.width / 4f)
        // The pointer goes where the finger lands; held there 500 ms, it clicks the secondary button.
        assertTrue(input(), link.waitFor { input() == "P 0.25 0.5\nD 1\nU 1\n" })
        // Lifting it then adds no click.
        touch(activity, t, 900, MotionEvent.ACTION_UP, view.height / 2f, view.width / 4f)
        link.waitFor(300) { false }
        org.junit.Assert.assertEquals("P 0.25 0.5\nD 1\nU 1\n", input())
    }

    /** Where the touch surface under the screen's buttons shows its label, the Mac's name. */
    private fun surfaceLabel(activity: MainActivity): androidx.compose.ui.geometry.Rect {
        fun root(view: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = view as? androidx.compose.ui.platform.ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? = node.takeIf {
            it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == link.mac.name } == true
        } ?: node.children.firstNotNullOfOrNull(::find)
        return find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInWindow
    }

    @Test
    fun onTheRemoteScreensTrackpadATapClicksAndADragMovesThePointer() {
        val activity = shown()
        // The trackpad lies under the screen's buttons, labelled with the Mac's name: touched right of the label.
        val label = surfaceLabel(activity)
        val x = (label.right + activity.window.decorView.width) / 2f
        val t = SystemClock.uptimeMillis()
        fun at(ms: Long, action: Int, dx: Float) = activity.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action, x + dx, label.center.y, 0)).also { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        at(0, MotionEvent.ACTION_DOWN, 0f)
        at(50, MotionEvent.ACTION_UP, 0f)
        assertTrue(input(), link.waitFor { input() == "D 0\nU 0\n" })
        at(1000, MotionEvent.ACTION_DOWN, 0f)
        at(1050, MotionEvent.ACTION_MOVE, -60f)
        at(1100, MotionEvent.ACTION_UP, -60f)
        assertTrue(input(), link.waitFor { Regex("^D 0\nU 0\n(M -[0-9.]+ 0\n)+$").matches(input()) })
    }

    @Test
    fun withTheMouseInputTheRemoteScreensTouchscreenPutsThePointerUnderADraggingFinger() {
        val activity = shown()
        activity.runtime.settingsStore.update { (it as app.linksettings.LinkSettings).copy(input = app.input.InputMode.Mouse) }
        assertTrue(link.waitFor { activity.remoteTouch.recognizer.inputMode == app.input.InputMode.Mouse })
        // The touchscreen surface fades in over the trackpad.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        layOut(activity)
        // The touchscreen fills the area that the trackpad took, its label in the middle: touched below and right of it.
        val label = surfaceLabel(activity)
        val x = (label.right + activity.window.decorView.width) / 2f
        val t = SystemClock.uptimeMillis()
        fun at(ms: Long, action: Int, dx: Float) = activity.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action, x + dx, label.center.y + 150f, 0)).also { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        at(0, MotionEvent.ACTION_DOWN, 0f)
        at(50, MotionEvent.ACTION_MOVE, -60f)
        at(100, MotionEvent.ACTION_MOVE, -120f)
        at(150, MotionEvent.ACTION_UP, -120f)
        // The pointer follows the finger leftwards, at the same height.
        assertTrue(input(), link.waitFor { Regex("^(P [0-9.]+ [0-9.]+\n){2,}$").matches(input()) })
        val places = input().lines().filter { it.isNotEmpty() }.map { it.split(" ") }
        assertTrue(input(), places.last()[1].toFloat() < places.first()[1].toFloat() && places.map { it[2] }.distinct().size == 1)
    }

    @Test
    fun keysTypedWhileTheStreamShowsGoWithTheirCharacterAndThePhonesOwnKeysStay() {
        val activity = shown()
        val t = SystemClock.uptimeMillis()
        activity.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON))
        activity.dispatchKeyEvent(KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, 0))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(input(), link.waitFor { input() == "K d 29 65 A\nK u 29 0\nK d 66 0 %0A\n" })
    }

    @Test
    fun theSoftKeyboardsCommittedTextAndDeletionsGoAsKeyLines() {
        val activity = shown()
        fun find(view: android.view.View): app.androidlink.actions2.RemoteInputView? = view as? app.androidlink.actions2.RemoteInputView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        assertTrue(link.waitFor { find(activity.window.decorView)?.hasFocus() == true })
        val connection = find(activity.window.decorView)!!.onCreateInputConnection(android.view.inputmethod.EditorInfo())
        connection.setComposingText("h", 1)
        connection.commitText("hi", 1)
        connection.deleteSurroundingText(1, 0)
        assertTrue(input(), link.waitFor { input() == "K d 0 0 hi\nK u 0 0\nK d 67 0\nK u 67 0\n" })
    }

    @Test
    fun theMacKeyboardsKeysModifierCombinationsAndSystemKeysGoAsTheirLines() {
        val activity = shown()
        // The bar's keyboard button shows the phone's keyboard with the keys it lacks; from there the Mac's keyboard is chosen.
        tapDescribed(activity, "Keyboard description")
        tap(activity, "Keyboard mac")
        // The keys are placed as the keyboard is laid out, which Robolectric (drawing nothing) leaves to the test.
        assertTrue(link.waitFor { layOut(activity); "A" in app.androidlink.screenTexts(activity) })
        tap(activity, "A")
        // A tapped command stays on for the next key: it goes down before C and up after it, then is off.
        tap(activity, "\u2318")
        tap(activity, "C")
        tapKey(activity, "F10, Mute")
        tap(activity, "\u21ea")
        tap(activity, "A")
        assertTrue(input(), link.waitFor {
            input() == "C d 0 0\nC u 0 0\nC d 55 1048584\nC d 8 1048584\nC u 8 1048584\nC u 55 0\nX mute 0\nC d 0 196608\nC u 0 196608\n"
        })
    }

    @Test
    fun aKeyTappedOnTheOnScreenMacKeyboardReachesTheMac() {
        val activity = shown()
        // The bar's keyboard button shows the phone's keyboard; from there the Mac's keyboard is chosen.
        tapDescribed(activity, "Keyboard description")
        tap(activity, "Keyboard mac")
        assertTrue(link.waitFor { layOut(activity); "\u23ce" in app.androidlink.screenTexts(activity) })
        // The return key, two rows high, goes down and up on the Mac.
        tap(activity, "\u23ce")
        assertTrue(input(), link.waitFor { input() == "C d 36 0\nC u 36 0\n" })
    }

    @Test
    fun theMacKeyboardsBarPutsTheKeyboardAway() {
        val activity = shown()
        tapDescribed(activity, "Keyboard description")
        tap(activity, "Keyboard mac")
        assertTrue(link.waitFor { layOut(activity); "\u23ce" in app.androidlink.screenTexts(activity) })
        // The bar above the keys (remote/screen's MacKeyboardScreen): its keyboard button puts the keyboard away.
        tapDescribed(activity, "Mac action")
        assertTrue(link.waitFor { layOut(activity); "\u23ce" !in app.androidlink.screenTexts(activity) })
    }

    /** The window's Compose views. */
    private fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = (v as? androidx.compose.ui.platform.ViewRootForTest)?.let(::listOf)
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()


    /** Taps the on-screen keyboard's key that is read out as [description]. */
    private fun tapKey(activity: MainActivity, description: String) {
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? = node.takeIf {
            it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.contains(description) == true
        } ?: node.children.firstNotNullOfOrNull(::find)
        val node = find(roots(activity.window.decorView).first().semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("no key $description")
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
}
