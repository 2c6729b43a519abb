package com.google.android.gms.internal.measurement

import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.KeepHistorySettings

/**
 * The chat-conversation sync context (app code under a measurement name): the message store [c]
 * (an AppHelper holding the MessengerDao) and the keep-history setting [e]. [k] is told of the
 * messages merged into a stored conversation (StreamSetupCoroutine kind 1); it does nothing until set.
 */
class qf_2(@JvmField val c: Any?, @JvmField val e: KeepHistorySettings) {
    @JvmField var k: (String, List<ChatMessage>) -> Unit = { _, _ -> }
}
