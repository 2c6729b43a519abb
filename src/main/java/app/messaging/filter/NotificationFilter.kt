package app.messaging.filter

import android.app.Application
import android.app.Notification
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager

/**
 * Which phone notifications stay off the Mac, and why: calls reach it as `call.update` instead,
 * and the default SMS app's texts through texts sync.
 */
class NotificationFilter(private val application: Application) {
    /** "call" for call notifications and the telecom service's, "sms" for the default SMS app's; null to send. */
    fun skipReason(sbn: StatusBarNotification): String? {
        val pkg = sbn.packageName
        if (sbn.notification.category == Notification.CATEGORY_CALL || pkg == TELECOM_PACKAGE ||
            pkg == runCatching { application.getSystemService(TelecomManager::class.java)?.systemDialerPackage }.getOrNull()
        ) {
            return "call"
        }
        if (pkg == runCatching { Telephony.Sms.getDefaultSmsPackage(application) }.getOrNull()) return "sms"
        return null
    }

    companion object {
        const val TELECOM_PACKAGE = "com.android.server.telecom"
    }
}
