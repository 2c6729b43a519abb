package pending

/** A request of [peer]'s with its [id]: [action] does the work and gives the reply to send. */
class PendingCallback(val peer: String, val id: Int, val action: () -> () -> Unit)
