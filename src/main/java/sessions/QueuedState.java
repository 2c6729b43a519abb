package sessions;

/**
 * A share that is queued, its offer not sent yet (the Mac may still be woken): the state the
 * transfer events call app.transfer.Idle, under the name SessionTimeoutAction gives it.
 */
public final class QueuedState {
    public static final app.transfer.Idle INSTANCE = app.transfer.Idle.INSTANCE;

    private QueuedState() {
    }
}
