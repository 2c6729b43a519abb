package app.androidlink.flows

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import app.androidlink.tvremote.adapters.TvWakeActivity
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class TvSideFlowTest {
    private val link = StandInLink()

    private var service: AndroidLinkAccessibilityService? = null

    @After
    fun unplug() {
        // The service is unbound before the cable is pulled.
        service?.onUnbind(null)
        link.down()
    }

    /**
     * Polls until an activity start appears, keeping the first one seen, and returns null if none
     * appears within waitFor's default wait.
     */
    private fun started(): Intent? {
        var intent: Intent? = null
        link.waitFor { if (intent == null) intent = shadowOf(link.app).nextStartedActivity; intent != null }
        return intent
    }

    @Test
    fun aTvActsOnTheRemotesKeysAndLaunchesAndSendsItsStatus() {
        // This device is a TV with one leanback app, and the pointer accessibility service is on.
        val pm = shadowOf(link.app.packageManager)
        pm.setSystemFeature("android.software.leanback", true)
        val news = ComponentName("org.tv.news", "org.tv.news.Main")
        pm.addActivityIfNotPresent(news)
        // A MAIN filter with the leanback launcher category is what lets org.tv.news be counted
        // among the TV's apps.
        pm.addIntentFilterForActivity(news, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        val service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get().also { service = it }
        // onServiceConnected is protected, so it is invoked through reflection.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        link.up()
        val status = link.awaitMessage("tv.status")?.body
        assertEquals("org.tv.news", status?.get("apps")?.jsonArray?.single()?.jsonObject?.get("id")?.jsonPrimitive?.content)
        // A missing "blocked" key yields null through the safe-call chain.
        assertNull(status?.get("blocked")?.jsonPrimitive?.content)

        assertTrue(link.mac.send("tv.key", """{"key":"up"}"""))
        // The "up" key becomes the d-pad-up global action of the accessibility service.
        assertTrue(link.waitFor { AccessibilityService.GLOBAL_ACTION_DPAD_UP in shadowOf(service).globalActionsPerformed })
        val audio = link.app.getSystemService(AudioManager::class.java)!!
        // A media key goes through the audio manager as a down and an up.
        assertTrue(link.mac.send("tv.key", """{"key":"playPause"}"""))
        // Exactly two events are expected, a down and an up, and the first one carries the
        // play/pause key code.
        assertTrue(link.waitFor { shadowOf(audio).dispatchedMediaKeyEvents.size == 2 })
        assertEquals(android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, shadowOf(audio).dispatchedMediaKeyEvents[0].keyCode)

        // Wake brings up TvWakeActivity, which turns the screen on and then goes.
        assertTrue(link.mac.send("tv.key", """{"key":"wake"}"""))
        val wake = started()
        assertEquals(TvWakeActivity::class.java.name, wake?.component?.className)
        val shown = Robolectric.buildActivity(TvWakeActivity::class.java, wake).setup().get()
        // The wait's result is ignored here and checked on the next line, after at most one
        // second.
        link.waitFor(1_000) { shown.isFinishing }
        assertTrue(shown.isFinishing)

        assertTrue(link.mac.send("tv.launch", """{"app":"org.tv.news"}"""))
        assertEquals("org.tv.news", started()?.component?.packageName)
    }
}
