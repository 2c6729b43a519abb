package app.androidlink.settings

import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.GetPhoto
import app.androidlink.messages2.MessageStatus
import app.androidlink.messages2.TextPhoto
import app.androidlink.messages2.TextThread

// The SMS reader's names for the message, thread and conversation fields.

/** A text or picture message read from the SMS/MMS stores; [me] marks one this phone sent. */
internal operator fun ChatMessage.Companion.invoke(
    author: String?,
    body: String,
    sent: Long,
    me: Boolean,
    id: String?,
    status: MessageStatus?,
    photos: List<TextPhoto> = emptyList(),
): ChatMessage = ChatMessage(author, body, sent, me, id, status, photos.map { GetPhoto(it.id) })

internal val ChatMessage.sent: Long get() = time
internal val ChatMessage.author: String? get() = sender

/** A thread's other people (addresses) and the SIM last used to send into it. */
internal operator fun TextThread.Companion.invoke(people: List<String>, simId: Int?): TextThread = TextThread(people, simId)
