package connection

/** How a connection attempt ended: TaskCoroutine kind 12 tells a [Failed] one from the rest. */
enum class ConnectionStatus {
    Connected,
    Failed,
}
