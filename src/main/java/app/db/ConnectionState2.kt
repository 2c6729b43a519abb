package app.db

/**
 * The Link as a whole, summed up over the paired Macs: [ConnectedState] with the linked Macs,
 * or [NoMacs] when there is no Mac to link with.
 */
interface ConnectionState2

/** No paired Mac: the Link is only searching. */
object NoMacs : ConnectionState2 {
    override fun toString(): String = "NoMacs"
}
