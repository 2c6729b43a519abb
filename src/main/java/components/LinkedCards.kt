/*
 * Three pieces of the linked-device UI: a card naming the linked computer with its action buttons,
 * a tappable card showing how many items are pending, and a lookup from each Feature to a drawable
 * resource built by hand. The two cards keep no state of their own. They redraw from the values
 * and callbacks the caller passes in. featureIcon is a plain function, so it can also be called
 * outside composition.
 */
package components

import access.message.Feature
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import linking.LinkedDeviceState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.linked_device_name
import resources.pending_items

/** The linked computer's name, with turn on pointer (while it is off) and choose keyboard. */
@Composable
fun LinkedDeviceCard(linked: LinkedDeviceState, onTurnOnPointer: () -> Any?, onChooseKeyboard: () -> Any?, modifier: Modifier) {
    // The caller's modifier goes on the card as it is; the inner column adds the 16 dp padding and
    // the 8 dp gap between the title and the button row.
    Card(modifier) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The linked name is the format argument of the string resource, so the surrounding
            // wording comes from the resource.
            Text(stringResource(Res.string.linked_device_name, linked.name), style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // This button only shows while linked.pointerOn is false. Once the state reports
                // the pointer on, the next recomposition drops it and the keyboard button moves to
                // the start of the row.
                if (!linked.pointerOn) AppButton("Turn on pointer", { onTurnOnPointer() }, style = ButtonStyle.Tonal)
                AppButton("Choose keyboard", { onChooseKeyboard() }, style = ButtonStyle.Tonal)
            }
        }
    }
}

/** How many items wait to be synced; a tap opens them. */
@Composable
fun PendingCountCard(count: Int, onClick: () -> Unit, modifier: Modifier) {
    // The whole card is the tap target. fillMaxWidth is chained after the caller's modifier, so
    // the card spans the width whatever the caller passes.
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // count is passed twice: once to pick the plural form and once as the number shown. In
            // English, 1 picks the singular form and 3 the plural.
            Text(pluralStringResource(Res.plurals.pending_items, count, count), style = MaterialTheme.typography.titleSmall)
        }
    }
}

/** The design system's icon for [feature]. */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
fun featureIcon(feature: Feature): DrawableResource {
    // The when is an expression with no else, so adding a Feature constant will not compile until
    // it is mapped here.
    val name = when (feature) {
        Feature.Mirror -> "ic_mirror"
        Feature.Extend -> "ic_displays"
        Feature.Camera -> "ic_camera"
        Feature.Files -> "ic_folder"
        Feature.Clipboard -> "ic_clipboard"
        Feature.Notifications -> "ic_bell"
        Feature.Calls -> "ic_call"
        Feature.Texts -> "ic_chat"
        Feature.Input -> "ic_keyboard"
        Feature.Sound -> "ic_headphones"
        Feature.Find -> "ic_bell_ring"
    }
    // The resource is built through internal constructors, which is why the opt-ins are needed:
    // the id is "drawable:" plus the name, and one item with no qualifiers points at the xml file
    // by path. For example, Feature.Files gives "drawable:ic_folder" and a path ending in
    // drawable/ic_folder.xml.
    return DrawableResource(
        "drawable:$name",
        setOf(ResourceItem(emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/$name.xml", -1L, -1L)),
    )
}
