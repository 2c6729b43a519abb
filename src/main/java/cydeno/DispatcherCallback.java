/*
 * Callback that forwards to a BackDispatcher by kind: 1 calls onBackCancelled, while 0 and any
 * other value call onBackPressed. BackInvokedCallbackAdapter's kind 0 casts its callback to this
 * type.
 */
package cydeno;

public final class DispatcherCallback implements gg.a_2 {
    public final int kind;
    public final BackDispatcher dispatcher;

    public DispatcherCallback(BackDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BackDispatcher dispatcher = this.dispatcher;
        switch (kind) {
            case 0:
                dispatcher.onBackPressed();
                break;
            case 1:
                dispatcher.onBackCancelled();
                break;
            default:
                dispatcher.onBackPressed();
                break;
        }
        return qf.z_2.a;
    }
}
