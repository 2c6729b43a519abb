package services

/** The shares to the Macs that app/messaging2/MessengerIpcClient delivers: offered, woken for and cancelled there. */
typealias ShareService = sessions.TransferRegistry
