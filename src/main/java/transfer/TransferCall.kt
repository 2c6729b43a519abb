package transfer

/** A transfer under way; [cancel] stops it. */
fun interface TransferCall {
    fun cancel()
}
