/*
 * Waits on one stream connection, either for the remote hello before reporting its peer up, or for
 * reading to end before dropping it from signal.connections.
 */
package app.androidlink.link

import app.db.Fingerprint
import app.androidlink.link.UsbStream as lf_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun awaitPeerUp(
    client: StreamLinkConnection,
    signal: SignalCipher,
    imported: lf_2,
) {
    // Suspends until the first non-null hello, then casts it to HelloMessage.
    val peer = client.remoteHelloState
        .first { it != null } as HelloMessage
    signal.log("Link: ${imported.name} to ${peer.fingerprint} came up")
    signal.onPeerUp(Fingerprint(peer.fingerprint))
}

internal suspend fun awaitPeerDown(
    client: StreamLinkConnection,
    signal: SignalCipher,
    imported: lf_2,
) {
    client.readFinished.await()
    signal.connections.update { it - client }
    signal.log("Link: ${imported.name} went")
}
