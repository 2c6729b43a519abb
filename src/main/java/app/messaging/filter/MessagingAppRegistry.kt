package app.messaging.filter

/**
 * Chat apps whose notifications are conversations even without the messaging style, by package,
 * with the name the message history shows for each.
 */
object MessagingAppRegistry {
    @JvmField
    val appsByPackage: Map<String, String> = linkedMapOf(
        "com.whatsapp" to "WhatsApp",
        "com.whatsapp.w4b" to "WhatsApp Business",
        "org.telegram.messenger" to "Telegram",
        "org.thoughtcrime.securesms" to "Signal",
        "com.facebook.orca" to "Messenger",
        "com.instagram.android" to "Instagram",
        "com.google.android.apps.messaging" to "Messages",
        "com.google.android.apps.dynamite" to "Google Chat",
        "com.Slack" to "Slack",
        "com.discord" to "Discord",
        "com.microsoft.teams" to "Teams",
        "jp.naver.line.android" to "LINE",
        "com.viber.voip" to "Viber",
        "com.tencent.mm" to "WeChat",
        "com.skype.raider" to "Skype",
    )
}
