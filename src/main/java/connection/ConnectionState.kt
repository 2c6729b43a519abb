package connection

/** Whether the Mac a control acts on is linked now. */
enum class ConnectionState {
    Connected,
    Disconnected;

    fun isConnected(): Boolean = this == Connected

    companion object {
        fun of(connected: Boolean): ConnectionState = if (connected) Connected else Disconnected
    }
}
