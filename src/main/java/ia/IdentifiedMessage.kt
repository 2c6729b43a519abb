package ia

/**
 * A share control message ("share.*"); [id] names the share transfer it belongs to. The codec
 * encodes each subtype under its own message type, so every subtype needs a branch there.
 */
sealed interface IdentifiedMessage {
	val id: Int
}
