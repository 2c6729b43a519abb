package app.androidlink.messages2

/**
 * A chat-app message between phone and computer, msg.conversations to msg.read; MessageCodec gives
 * each subtype its type name.
 */
sealed interface Paged
