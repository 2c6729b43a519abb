package app.androidlink.link.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.dispatch.PromptEventCallback
import app.androidlink.phonehome.Away
import app.androidlink.phonehome.ConnectState
import app.androidlink.phonehome.ConnectedDevice
import app.androidlink.phonehome.Disconnected
import app.androidlink.phonehome.LastCopied
import app.androidlink.phonehome.PhoneHomeUiState
import app.androidlink.phonehome.PhoneTv
import app.androidlink.phonehome.Searching
import app.db.SleepReason

/**
 * The phone-home dashboard: the Mac's name, link/ui/ChatScreen's link section (status, connect,
 * TVs, pending texts, other Macs, the Mac's options, the settings toggles, the last copied text)
 * and the ways into the other screens. Each tap goes to onAction as a [PhoneHomeEvent] (the fixed
 * ones through dispatch/PromptEventCallback). The entry points taking (composer, changed) serve
 * the compiled callers (PhoneHomeSection, LinkLabel).
 */
object LinkScreens {
    @JvmStatic
    fun LinkTitle(link: ConnectState, composer: Composer, changed: Int) =
        invokeComposable(composer) { Title(link) }

    @JvmStatic
    fun LastCopiedCard(lastCopied: LastCopied?, onAction: Function1<Any?, Any?>, modifier: Modifier, composer: Composer, changed: Int) =
        invokeComposable(composer) { CopiedCard(lastCopied, onAction, modifier) }

    @JvmStatic
    fun PhoneHomeBody(state: PhoneHomeUiState, onAction: Function1<Any?, Any?>, modifier: Modifier, composer: Composer, changed: Int) =
        invokeComposable(composer) { Dashboard(state, onAction, modifier) }

    /** The Mac's name, or the search line while none is known. */
    @Composable
    fun Title(link: ConnectState) {
        val title = when (link) {
            is ConnectedDevice -> link.macName
            is Searching -> link.macName
            is Away, Disconnected -> null
        }
        if (title != null) {
            Text(title, style = MaterialTheme.typography.titleLarge)
        }
    }

    @Composable
    fun CopiedCard(lastCopied: LastCopied?, onAction: Function1<Any?, Any?>, modifier: Modifier) {
        // Nothing copied yet: no card.
        if (lastCopied == null) return
        OutlinedCard(modifier.fillMaxWidth()) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Last copied · ${lastCopied.sentAgo}", style = MaterialTheme.typography.labelMedium)
                Text(lastCopied.text, maxLines = 3, style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = { PromptEventCallback(onAction, 4).invoke() }) { Text("Send clipboard") }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Dashboard(state: PhoneHomeUiState, onAction: Function1<Any?, Any?>, modifier: Modifier) {
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Title(state.link)
            val link = state.link
            if (link is ConnectedDevice && link.auto) {
                TextButton(onClick = { onAction(PhoneHomeEvent.ControlOtherMac(link.macName)) }) { Text("Switch Mac") }
            }
            // The link section (link/ui/ChatScreen): its status, connect, TVs, pending texts, the
            // other Macs and its cards (the Mac's options, the settings, the last copy).
            ConversationContent(state) { onAction(it) }
            // The home's ways into the other screens (link/ui/ChatScreen's footer).
            FooterBar(state) { onAction(it) }
        }
    }

    /** The mouse and keyboard row, while a Mac can take them: Mouse, Turn on pointer, Choose keyboard. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun MouseKeyboardRow(mouseKeyboard: app.mouse.MouseKeyboardState?, onAction: Function1<Any?, Any?>) {
        if (mouseKeyboard != null) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { onAction(PhoneHomeEvent.ControlMac) }) { Text("Mouse") }
                if (!mouseKeyboard.pointerOn) {
                    TextButton(onClick = { PromptEventCallback(onAction, 11).invoke() }) { Text("Turn on pointer") }
                }
                TextButton(onClick = { PromptEventCallback(onAction, 12).invoke() }) { Text("Choose keyboard") }
            }
        }
    }
}

/** Runs a composable lambda in the caller's composer, as compiled code calls it. */
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}
