package app.db

/**
 * encode and decode convert between messages and ControlMessage, in opposite directions. The
 * types a port claims are read as peers(), peers, MESSAGE_TYPES or keys: a port overrides one of
 * them and the others follow it.
 */
interface ChannelPort<T> {
    fun encode(message: T): ControlMessage

    fun peers(): List<String> = peers
    val peers: List<String> get() = MESSAGE_TYPES
    val MESSAGE_TYPES: List<String> get() = keys
    val keys: List<String> get() = peers()

    fun decode(message: ControlMessage): T?
}
