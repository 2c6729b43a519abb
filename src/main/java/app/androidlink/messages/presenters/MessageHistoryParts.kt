package app.androidlink.messages.presenters

import app.androidlink.app.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The message history settings of [container]: keep chats (the `link` key keepMessageHistory),
 * the messaging apps from the link settings, and delete-all on the chat message store, which
 * gives the deleted conversation and message counts.
 */
fun messageHistoryPresenter(container: AppContainer): MessageHistoryPresenter {
    val history = container.keepHistorySettings
    @Suppress("UNCHECKED_CAST")
    val keep = history.keepHistory as MutableStateFlow<Boolean>
    return MessageHistoryPresenter(
        keep = keep,
        onKeepChanged = { on ->
            // The flow first, then the stored value.
            keep.value = on
            history.prefs.edit().putBoolean("keepMessageHistory", on).apply()
        },
        settings = container.settingsStore.current,
        deleteAction = { container.messageStore.deleteAll() },
        beforeDelete = {},
        scope = container.scope,
    )
}
