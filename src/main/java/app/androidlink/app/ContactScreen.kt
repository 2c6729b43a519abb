/*
 * Builds the about/contact content as a lambda run inside a BoxScope. It picks the link actions
 * from a composition local and checks whether some app can take a mailto: intent. Both go into an
 * AboutUiState, which is handed to the about scaffold together with a remembered action handler
 * and the navigator's back method.
 */
package app.androidlink.app

import actions.NavigatorAction
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import about.AboutAction
import about.AboutUiState
import design.SafeArea
import locals.LocalShowAboutLinks
import aboutscreen.AboutScreen as AboutScreenScaffold

/** Wallpaper content of the about/contact screen. */
fun ContactScreen(
    navigator: ScreenNavigator,
): @Composable BoxScope.() -> Unit = {
    SafeArea {
        // Website and Licences are offered only when LocalShowAboutLinks is true; otherwise the
        // screen gets no link actions.
        val actions = if (LocalShowAboutLinks.current) {
            listOf(AboutAction.Website, AboutAction.Licences)
        } else {
            emptyList()
        }
        val context = LocalContext.current
        // Mail is offered only when a mailto: handler exists that is not a TV framework stub.
        var canSendMail = false
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // resolveActivity returns null when no activity matches the intent, so canSendMail stays
        // false.
        val resolved: ResolveInfo? = context.packageManager.resolveActivity(mail, PackageManager.MATCH_DEFAULT_ONLY)
        val activityInfo: ActivityInfo? = resolved?.activityInfo
        if (activityInfo != null) {
            // A handler such as package "com.android.tv.x" with a class name ending in "Stub"
            // gives false; the suffix check is case-sensitive, so "stub" would not match.
            canSendMail = !(activityInfo.packageName.startsWith("com.android.tv.") &&
                activityInfo.name.endsWith("Stub", false))
        }
        val uiState = AboutUiState(actions, canSendMail)
        // Keyed on navigator, so the same handler is reused across recompositions until the
        // navigator changes.
        val onAction = remember(navigator) { NavigatorAction(26, navigator) }
        AboutScreenScaffold(uiState, onAction, Modifier, navigator::back, null, null)
    }
}
