package app.androidlink.messages2

/**
 * A texting message between phone and computer, msg.texts to msg.removed; MessageSerializer gives
 * each subtype its type name.
 */
interface Message
