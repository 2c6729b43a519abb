package app.androidlink.texts

import android.content.Context
import android.provider.Telephony

/** The phone's default texts app, as the SMS reader names its conversations after it. */
class DefaultSmsApp(private val context: Context) {
    /** The default texts app: package name and label, or null when there is none. */
    fun defaultApp(): Pair<String, String>? {
        val pkg = runCatching { Telephony.Sms.getDefaultSmsPackage(context) }.getOrNull() ?: return null
        return pkg to (defaultTextsAppName(context) ?: pkg)
    }

    /** The phone's active SIMs as the computers are told of them. */
    fun sims(): List<app.androidlink.messages2.Sim> = phoneSims(context).map { app.androidlink.messages2.Sim(it.simId, it.label, it.carrier) }
}
