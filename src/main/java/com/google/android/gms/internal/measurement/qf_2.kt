package com.google.android.gms.internal.measurement

import app.androidlink.messages2.ChatMessage
import app.androidlink.link.LinkHost
import app.androidlink.settings.KeepHistorySettings
import app.androidlink.support2.AppHelper
import app.sync3.SyncManager

/**
 * The chat-conversation sync context (app code under a measurement name): the message store [c]
 * (an AppHelper holding the MessengerDao) and the keep-history setting [e]; a computer's `msg.history`
 * (sync3 MessageSyncCoroutine) is answered over the link host [b], a texts thread's by the texts sync [h]. [k] is told of the
 * messages merged into a stored conversation (StreamSetupCoroutine kind 1); it does nothing until set.
 */
class qf_2(@JvmField val c: AppHelper, @JvmField val e: KeepHistorySettings, @JvmField val b: LinkHost, @JvmField val h: SyncManager) {
    @JvmField var k: (String, List<ChatMessage>) -> Unit = { _, _ -> }
}
