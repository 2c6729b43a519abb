package app.androidlink.texts

/**
 * What the texts settings show: texts on the Mac ([reading]) and sending from the Mac ([sending]),
 * the phone's SIMs with the one texts go out on ([sim]), the default texts app, whether Android
 * holds the app's texts permissions back as restricted settings, and the Mac's drafts and
 * "to finish" items kept on the phone.
 */
data class TextsUiState(
    val reading: Boolean = false,
    val sending: Boolean = false,
    val sims: List<TextsSim> = emptyList(),
    val sim: Int? = null,
    val appName: String? = null,
    val restricted: Boolean = false,
    val drafts: List<TextsDraft> = emptyList(),
    val toFinish: List<TextsToFinish> = emptyList(),
)

/** One messaging app in the history settings, with whether its chats are kept. */
data class MessageApp(val label: String, val enabled: Boolean)

/**
 * The message history settings: keep chats from messaging apps, the apps seen, the counts of the
 * last delete-all (null until one has run) and whether a delete-all waits for its confirmation.
 */
data class MessageHistoryUiState(
    val keepEnabled: Boolean,
    val apps: List<MessageApp>,
    val deletedThreads: Int?,
    val deletedMessages: Int?,
    val isDeleting: Boolean,
)
