package app.androidlink.input

import android.app.Activity
import androidx.compose.runtime.snapshots.Snapshot
import app.androidlink.screenTexts
import app.androidlink.wakeCompose
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The screen's texts once [text] shows, letting Compose apply state and draw frames for up to 5 s. */
fun awaitText(activity: Activity, text: String): List<String> {
    wakeCompose()
    repeat(50) {
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val texts = screenTexts(activity)
        if (text in texts) return texts
    }
    return screenTexts(activity)
}
