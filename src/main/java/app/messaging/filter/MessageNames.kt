package app.messaging.filter

/** The relay's names for the notification messages it sends (NotificationRelay). */
typealias NotificationItemMessage = Posted
typealias NotificationSnapshot = Snapshot
typealias RemovedMessage = Removed
