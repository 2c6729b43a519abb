package com.google.android.gms.internal.measurement

import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.MessageNotification
import app.androidlink.link.LinkHost
import app.androidlink.settings.KeepHistorySettings
import app.androidlink.support2.AppHelper
import app.sync3.SyncManager
import prefs.SettingsStore

/**
 * The chat-conversation sync context (app code under a measurement name): the message store [c]
 * (an AppHelper holding the MessengerDao) and the keep-history setting [e]; a computer's `msg.history`
 * (sync3 MessageSyncCoroutine) is answered over the link host [b], a texts thread's by the texts sync [h]. [k] is told of the
 * messages merged into a stored conversation (StreamSetupCoroutine kind 1); it does nothing until set.
 * A computer's `msg.conversations` (sync3 BatchSyncCoroutine) lists the texts threads of [h] with the stored
 * chats of [c], less those of the chat apps muted in [f], each answerable while [i] holds its notification.
 */
class qf_2(@JvmField val c: AppHelper, @JvmField val e: KeepHistorySettings, @JvmField val b: LinkHost, @JvmField val h: SyncManager, @JvmField val f: SettingsStore) {
    @JvmField var k: (String, List<ChatMessage>) -> Unit = { _, _ -> }

    /** The chats whose notification is up, by conversation id (ChatsLink.i); none until set. */
    @JvmField var i: () -> Map<String, MessageNotification> = { emptyMap() }

    /** The stored chat [phone] as the computer is sent it: it can be replied to while its notification in [live] has a reply action. */
    fun q(phone: ConversationSummary, live: Map<String, MessageNotification>): ConversationSummary =
        phone.copy(canReply = live[phone.id]?.replyAction != null)
}
