package app.androidlink.texts

import android.content.Context
import android.os.Build
import android.provider.Telephony
import android.telephony.SubscriptionManager
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.androidlink.app.ActionDispatcher
import app.androidlink.handlers.EventMapper
import app.androidlink.handlers.RemoteEventHandler
import app.androidlink.messages.presenters.MessageHistoryPresenter
import app.androidlink.strings.StringResources4
import org.jetbrains.compose.resources.stringResource
import widgets.SectionCard
import widgets.SwitchRow
import app.androidlink.app.AppContainer
import app.androidlink.settings.SmsSettings
import app.androidlink.settings.ui.drawScreen
import app.androidlink.settings.cleanupOldMessages
import kotlinx.coroutines.launch

/** The texts settings screen (Screen.Texts), shown from the container's texts presenter. */
@Composable
fun TextsSettings(container: AppContainer) {
    val presenter = container.textsPresenter
    val state by presenter.uiState.collectAsState()
    val history by container.messageHistoryPresenter.uiState.collectAsState()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        drawScreen(state, presenter::onEvent)
        MessageHistorySection(history, ActionDispatcher(1, container.messageHistoryPresenter, MessageHistoryPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/settings/ui/MessageHistoryEvent;)V", 0, 12))
    }
}

/**
 * The message history settings (the settings layout's message history part): keep chats from
 * messaging apps (EventMapper kind 4), and delete them all (RemoteEventHandler variant 10), a second
 * tap within four seconds confirming; [onEvent] is the presenter's (ActionDispatcher kind 12).
 */
@Composable
fun MessageHistorySection(state: MessageHistoryUiState, onEvent: (Any?) -> Any?) {
    SectionCard(Modifier.fillMaxWidth()) {
        SwitchRow(
            stringResource(textsString(StringResources4.resourceString23)),
            stringResource(textsString(StringResources4.resourceString25)),
            state.keepEnabled,
            { EventMapper(onEvent, 4)(it) },
        )
        TextButton(onClick = RemoteEventHandler(onEvent, 10)::invoke) {
            Text(stringResource(textsString(if (state.isDeleting) StringResources4.resourceString22 else StringResources4.resourceString20)))
        }
        if (state.deletedThreads != null) Text("${state.deletedThreads} / ${state.deletedMessages}")
    }
}

/** The phone's active SIMs; none without the phone-state permission. */
fun phoneSims(context: Context): List<TextsSim> =
    runCatching {
        context.getSystemService(SubscriptionManager::class.java)?.activeSubscriptionInfoList.orEmpty().map {
            TextsSim(simId = it.subscriptionId, carrier = it.carrierName?.toString().orEmpty(), label = it.displayName?.toString().orEmpty())
        }
    }.getOrDefault(emptyList())

/** The name of the phone's default texts app, or null when there is none. */
fun defaultTextsAppName(context: Context): String? =
    runCatching {
        val pkg = Telephony.Sms.getDefaultSmsPackage(context) ?: return null
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    }.getOrNull()

/**
 * Android 13 and later hold the texts permissions of an app not installed from a store back as
 * restricted settings, until they are allowed on the app's info page.
 */
fun textsRestricted(context: Context, settings: SmsSettings): Boolean {
    if (Build.VERSION.SDK_INT < 33 || settings.hasSmsPermissions()) return false
    val installer = runCatching {
        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
    }.getOrNull()
    return installer != "com.android.vending"
}

/** Prunes the stored chats older than 90 days, in the container's scope. */
fun pruneOldChats(container: AppContainer) {
    container.scope.launch { container.messagesSync.cleanupOldMessages(System.currentTimeMillis()) }
}
