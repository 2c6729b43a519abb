package app.androidlink.sound

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.app.AndroidLinkApp
import app.androidlink.flows.tap
import app.androidlink.screenTexts
import java.util.concurrent.TimeUnit
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundScreenTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theMacSoundExtraShowsTheLinkedMacsSoundAndKeepsWhereTheKeysAct() {
        val app = link.up().app
        val mac = link.mac.fingerprint
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(Screen.MacSound, activity.navigator.screen.value)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Sound" in texts)
        // The screen shows no Mac id.
        assertTrue(texts.toString(), texts.none { mac in it })

        // Volume keys on the phone: kept in the link settings across a restart of the store.
        tap(activity, "Keys phone")
        assertTrue(link.waitFor { mac in prefs.SettingsStore(app, 0).current.value.keysOnPhone })
        // The sound bubble's switch (TonalCardContent kind 0) turns the bubble off for this Mac.
        tap(activity, "Mac sound bubble")
        assertTrue(link.waitFor { mac in prefs.SettingsStore(app, 0).current.value.bubbleOff })
    }
}
