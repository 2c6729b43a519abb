/*
 * Renders the disclosure card for the camera inside the app theme on a bare ComponentActivity,
 * then checks that its texts loaded.
 */
package app.disclosure

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.androidlink.screenTexts
import app.ui.theme.LocalDimens
import disclosure.Disclosure
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.Themes

@RunWith(RobolectricTestRunner::class)
class DisclosureCardTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theDisclosureCardShowsInTheAppThemeWithItsTextsFromTheTables() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val card: @Composable () -> Unit = {
            DisclosureCardContent(LocalDimens.current, Disclosure.Camera, "Camera", null, {}, {})
        }
        activity.setContent {
            // AppTheme is called in its (Composer, Int) form: composableLambdaInstance wraps the
            // card under key 1 as tracked, and 0 is passed as the changed flags.
            Themes.AppTheme(composableLambdaInstance(1, true, card) as (Composer, Int) -> Unit, currentComposer, 0)
        }
        // Five rounds of idling and 100 ms sleeps give the card's texts time to load before they
        // are read.
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Camera" in texts && "Cancel" in texts)
        // At least four texts must be shown, and none may contain an underscore.
        assertTrue(texts.toString(), texts.size >= 4 && texts.none { '_' in it })
    }
}
