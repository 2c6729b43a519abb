package app.androidlink.link

import kotlinx.coroutines.withTimeoutOrNull

private suspend fun RtcDataChannel.awaitStartJob() {
    sendJob.await()
}

// Waits up to one second for the start job, then stops it and closes the transport.
private suspend fun RtcDataChannel.delayedStartTimer() {
    // A timeout is not an error here; both paths go on to complete the job and close the
    // transport.
    withTimeoutOrNull(1000L) { awaitStartJob() }
    sendJob.complete(null)
    transport.close()
}

private suspend fun RtcDataChannel.delayedStartPump() {
    pumpFrames()
}
