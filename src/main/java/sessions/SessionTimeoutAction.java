/*
 * Posted actions that act on a pending share entry by id, with mode picking the action: 0 cancels
 * it, 1 sends the offer of a still-queued entry, and any other mode fails it as unreachable. Each
 * mode first looks the entry up in the client's pending map and does nothing when it is absent.
 */
package sessions;

import app.androidlink.link.LinkManager2;
import app.messaging2.MessengerIpcClient;
import app.platform.ShareCallbacks;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ia.CancelMessage;
import ia.ShareMessageCodec;

public final class SessionTimeoutAction implements Function0<Object> {
    public final int mode;
    public final MessengerIpcClient manager;
    public final int sessionId;

    public SessionTimeoutAction(MessengerIpcClient messengerIpcClient, int i, int i2) {
        this.mode = i2;
        this.manager = messengerIpcClient;
        this.sessionId = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                MessengerIpcClient messengerIpcClient = this.manager;
                LinkedHashMap linkedHashMap = (LinkedHashMap) messengerIpcClient.pending;
                int i = this.sessionId;
                SessionEntry sessionEntry = (SessionEntry) linkedHashMap.get(Integer.valueOf(i));
                if (sessionEntry != null) {
                    // only entries that already left the queue need a cancel message
                    if (!Intrinsics.areEqual(sessionEntry.getState().getValue(), QueuedState.INSTANCE)) {
                        ShareCallbacks.send((LinkManager2) messengerIpcClient.context, sessionEntry.getTo(), ShareMessageCodec.INSTANCE, new CancelMessage(i));
                    }
                    // The entry finishes as cancelled whether or not a cancel message was sent.
                    messengerIpcClient.finish(sessionEntry, new FailedResult("cancelled"));
                }
                return unit;
            case 1:
                MessengerIpcClient messengerIpcClient2 = this.manager;
                SessionEntry sessionEntry2 = (SessionEntry) ((LinkedHashMap) messengerIpcClient2.pending).get(Integer.valueOf(this.sessionId));
                // Entries that are missing or past QueuedState are left alone in mode 1.
                if (sessionEntry2 != null && Intrinsics.areEqual(sessionEntry2.getState().getValue(), QueuedState.INSTANCE)) {
                    sessionEntry2.getState().k(null, ViewState.INSTANCE);
                    // When send returns false the offer did not go out, and the entry finishes as
                    // offline.
                    if (!ShareCallbacks.send((LinkManager2) messengerIpcClient2.context, sessionEntry2.getTo(), ShareMessageCodec.INSTANCE, sessionEntry2.getConfig())) {
                        messengerIpcClient2.finish(sessionEntry2, new FailedResult("offline"));
                    }
                }
                return unit;
            default:
                MessengerIpcClient messengerIpcClient3 = this.manager;
                SessionEntry sessionEntry3 = (SessionEntry) ((LinkedHashMap) messengerIpcClient3.pending).get(Integer.valueOf(this.sessionId));
                if (sessionEntry3 != null) {
                    // This is the path SessionSendTask posts when ensureSession returned no
                    // handle.
                    messengerIpcClient3.finish(sessionEntry3, new FailedResult("unreachable"));
                }
                return unit;
        }
    }
}
