/*
 * Checks the container's audio routes. The current route id follows the AudioManager speakerphone
 * flag. unmuteRingerIfNeeded unmutes the ring stream when the "calls" preferences record a muted
 * ringer, and then stores that flag as false.
 */
package app.androidlink.calls

import android.content.Context
import android.media.AudioManager
import app.androidlink.app.AndroidLinkApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call audio route the Mac is shown, and the ringer coming back after a silenced call. */
@RunWith(RobolectricTestRunner::class)
class CallAudioTest {
    private val app = RuntimeEnvironment.getApplication()
    private val audio = (app as AndroidLinkApp).container.audioRoutes
    private val manager = app.getSystemService(AudioManager::class.java)!!

    @Test
    fun theRouteFollowsTheSpeakerAndAMutedRingerIsUnmutedOnce() {
        assertEquals("phone", audio.currentRoute().id)
        manager.isSpeakerphoneOn = true
        assertEquals("speaker", audio.currentRoute().id)

        val prefs = app.getSharedPreferences("calls", Context.MODE_PRIVATE)
        // The preference is set before the stream is muted, so the call sees both at once.
        prefs.edit().putBoolean("ringerMuted", true).apply()
        shadowOf(manager).setIsStreamMute(AudioManager.STREAM_RING, true)
        audio.unmuteRingerIfNeeded()
        assertFalse(manager.isStreamMute(AudioManager.STREAM_RING))
        // The default is true, so a removed key would fail here: the flag must be stored as false.
        assertFalse(prefs.getBoolean("ringerMuted", true))
    }
}
