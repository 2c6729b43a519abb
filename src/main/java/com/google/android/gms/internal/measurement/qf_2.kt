package com.google.android.gms.internal.measurement

import app.androidlink.settings.KeepHistorySettings

/**
 * The chat-conversation sync context (app code under a measurement name): the message store [c]
 * (an AppHelper holding the MessengerDao) and the keep-history setting [e].
 */
class qf_2(@JvmField val c: Any?, @JvmField val e: KeepHistorySettings)
