package app.messaging.filter

import android.app.Notification

/** Notification categories that mark a notification as a conversation (`isMessaging`). */
object NotificationTypes {
    @JvmField
    val messagingCategories: Set<String> = setOf(Notification.CATEGORY_MESSAGE)
}
