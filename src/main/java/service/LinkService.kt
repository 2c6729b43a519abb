package service

/** Stops the link (the service and its dialing) when setup starts over. */
fun interface LinkService {
    fun stop()
}
