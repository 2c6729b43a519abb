package services

/** The shares to the Macs that app/messaging2/MessengerIpcClient delivers: offered and cancelled there (sessions/SessionSendTask wakes the Mac and sends). */
typealias ShareService = sessions.ConnectionHolder
