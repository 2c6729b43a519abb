/*
 * Draws the watching-now panel as one row: the viewer's name, a second line with the camera label
 * while video is on, and a Stop button. The row itself is pressable and calls onToggle, while Stop
 * calls onStop. Spacing and the secondary text colour come from the passed CustomSpacing and
 * CustomColorScheme.
 */
package app.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.androidlink.strings.CameraCallStrings2
import app.androidlink.strings.WatchStringSupplier
import app.ui.theme.CustomColorScheme
import app.ui.theme.CustomSpacing
import app.ui.widgets.pressable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * [WatchNowToggle]'s full panel: who watches, the camera it sees (while the video is on) and Stop;
 * a tap on it calls [onToggle].
 */
@Composable
fun WatchNowPanel(
    dimens: CustomSpacing,
    onToggle: () -> Unit,
    viewer: String,
    title: String?,
    videoOn: Boolean,
    colors: CustomColorScheme,
    onStop: () -> Unit,
) {
    // The pressable modifier comes before padding, so the padded area responds to the tap as a
    // button.
    Row(
        Modifier.pressable(role = Role.Button, onClick = onToggle).padding(dimens.paddingMedium),
        horizontalArrangement = Arrangement.spacedBy(dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text("${text(WatchStringSupplier(26))}: $viewer")
            // listOfNotNull drops a null title, leaving the label alone. With the title "Back" the
            // line reads as the label, then " · Back".
            if (videoOn) Text(listOfNotNull(text(WatchStringSupplier(24)), title).joinToString(" · "), color = colors.textSecondaryLight)
        }
        TextButton(onClick = onStop) { Text(text(CameraCallStrings2(19))) }
    }
}

/**
 * Unlike the screen's helper, this one takes a typed function and only casts its result to
 * StringResource.
 */
@Composable
private fun text(entry: () -> Any?): String = stringResource(entry() as StringResource)
