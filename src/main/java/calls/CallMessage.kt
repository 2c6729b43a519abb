package calls

/**
 * A call message on the `call.*` control channel: [Update], [Ended], [Command] and [Phone],
 * encoded and decoded by [CallMessageCodec].
 */
sealed interface CallMessage
