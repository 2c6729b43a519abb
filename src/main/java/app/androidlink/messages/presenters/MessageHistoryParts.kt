package app.androidlink.messages.presenters

import app.androidlink.app.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The message history settings of [container]: keep chats (the `link` key keepMessageHistory,
 * written by DispatchingReference kind 24),
 * the messaging apps from the link settings, and delete-all on the chat message store, which
 * gives the deleted conversation and message counts.
 */
fun messageHistoryPresenter(container: AppContainer): MessageHistoryPresenter {
    val history = container.keepHistorySettings
    @Suppress("UNCHECKED_CAST")
    val keep = history.keepHistory as MutableStateFlow<Boolean>
    val keepChanged = app.callbacks.DispatchingReference(1, history, app.androidlink.settings.KeepHistorySettings::class.java, "setKeepHistory", "setKeepHistory(Z)V", 0, 24)
    return MessageHistoryPresenter(
        keep = keep,
        // The flow first, then the stored value: callbacks/DispatchingReference kind 24.
        onKeepChanged = { on -> keepChanged(on) },
        settings = container.settingsStore.current,
        deleteAction = { container.messageStore.deleteAll() },
        beforeDelete = {},
        scope = container.scope,
    )
}
