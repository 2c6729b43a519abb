/*
 * Callback that receives a ControlMessage together with a LinkPeer.
 */
package app.transport;

import app.db.LinkPeer;
import app.db.ControlMessage;

public interface MessageListener {
    void onMessage(LinkPeer peer, ControlMessage message);
}
