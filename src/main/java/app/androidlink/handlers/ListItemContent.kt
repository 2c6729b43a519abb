/*
 * Draws one list row in one of four layouts, picked by kind: an app tile with an icon or a letter
 * fallback, a permission row, a plain text option, or a sound output option. The content and
 * callback fields carry values that depend on the kind and are cast on every recomposition. A kind
 * paired with values of the wrong type therefore throws ClassCastException while drawing, not when
 * the object is built.
 */
package app.androidlink.handlers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import app.androidlink.permissions.ui.PermissionItem
import app.androidlink.sound.ui.OptionRow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.disclosure.PermissionRow
import resources.Res
import resources.favourite_badge
import resources.favourite_badge_description
import app.volume.SoundOutput
import app.ui.theme.Dimens
import theme.Spacing
import widgets.TextOptionRow

/**
 * highlighted is passed to every layout, but for kind 0 it only decides whether the favourite
 * badge appears.
 */
internal class ListItemContent(val kind: Int, val highlighted: Boolean, val content: Any?, val callback: Any) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // A null bitmap is allowed and selects the letter fallback below, so for this kind
                // content must be null or an ImageBitmap.
                val icon = content as ImageBitmap?
                val app = callback as TvRemoteApp
                Box(contentAlignment = Alignment.Center) {
                    if (icon != null) {
                        Image(bitmap = icon, contentDescription = app.name, modifier = Modifier.fillMaxSize())
                    } else {
                        // No icon: show the first letter of the app name instead.
                        Text(
                            app.name.take(1).uppercase(),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    // The badge needs both conditions, so a favourite app that is not highlighted
                    // shows no badge, and neither does a highlighted app that is not a favourite.
                    if (highlighted && app.favourite) {
                        Icon(
                            painter = painterResource(Res.drawable.favourite_badge),
                            contentDescription = stringResource(Res.string.favourite_badge_description, app.name),
                            modifier = Modifier.align(Alignment.TopEnd).padding(Spacing.medium).size(Dimens.badgeSize),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
            1 -> {
                val row = content as PermissionRow
                val request = callback as (Any?) -> Unit
                // The request callback is passed through unchanged and is typed to accept any
                // value.
                PermissionItem(row = row, request = request, highlighted = highlighted)
            }
            2 -> {
                val text = content as String
                val onTap = callback as () -> Unit
                TextOptionRow(highlighted, text, onTap)
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, including negative values, so
                // content must then be a SoundOutput.
                val output = content as SoundOutput
                val onClick = callback as () -> Unit
                OptionRow(output, highlighted, onClick)
            }
        }
    }
}
