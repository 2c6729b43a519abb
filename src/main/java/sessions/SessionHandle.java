package sessions;

import app.db.Releasable;

/**
 * What SessionRepository.ensureSession hands back once the peer is listed: SessionSendTask holds it
 * until the share ends. The link it stands for is the link manager's, which keeps it while the peer
 * stays; the handle holds nothing of its own to let go.
 */
public final class SessionHandle implements Releasable {
    @Override
    public void release() {
    }
}
