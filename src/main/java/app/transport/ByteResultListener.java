/*
 * Callback that receives a byte array together with a LinkPeer.
 */
package app.transport;

import app.db.LinkPeer;

public interface ByteResultListener {
    void onBytes(LinkPeer peer, byte[] bytes);
}
