package actions

import about.AboutAction
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.androidlink.app.ScreenNavigator

/**
 * The navigator's answer to a screen's action; kind 26 is the about screen's (app/ContactScreen):
 * the website and the licences open in the browser, Email in the mail app, through the window's
 * activity launcher.
 */
class NavigatorAction(val kind: Int, val navigator: ScreenNavigator) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        val intent = when (action as AboutAction) {
            AboutAction.Website -> Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE))
            AboutAction.Licences -> Intent(Intent.ACTION_VIEW, Uri.parse("$WEBSITE/licences"))
            AboutAction.Email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            AboutAction.ShowLog -> return
        }
        @Suppress("UNCHECKED_CAST")
        runCatching { (navigator.secondaryLauncher as ActivityResultLauncher<Intent>).launch(intent) }
    }

    private companion object {
        const val WEBSITE = "https://website.example"
    }
}
