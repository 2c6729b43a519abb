/*
 * A coroutine body that applies a setting (a notify flag plus an optional timestamp) locally, to
 * the listed recipient devices, or both, depending on the SyncScope. The local change goes through
 * LinkManager.changeState, and each remote device gets a SetMessage sent through ShareCallbacks
 * with DndMessageCodec, addressed by the hex of its Fingerprint. ThisOnly updates only this
 * device, OtherOnly only the recipients, and any other scope does both. The body has no suspension
 * points, so one call runs it to completion.
 */
package app.androidlink.messages;

import java.util.Iterator;
import java.util.List;

import app.db.Fingerprint;

import app.model.DndMessageCodec;
import app.model.SetMessage;
import app.model.SyncScope;

import app.platform.ShareCallbacks;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConversationSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncScope scope;
    public final LinkManager sender;
    public final boolean notify;
    public final Long timestamp;
    public final List recipients;

    public ConversationSyncTask(SyncScope syncScope, LinkManager linkManager, boolean notify, Long timestamp, List recipients, Continuation continuation) {
        super(2, continuation);
        this.scope = syncScope;
        this.sender = linkManager;
        this.notify = notify;
        this.timestamp = timestamp;
        this.recipients = recipients;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Long l = this.timestamp;
        // Each run gets a new task carrying the same captured scope, sender, flag, timestamp and
        // recipients.
        return new ConversationSyncTask(this.scope, this.sender, this.notify, l, this.recipients, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The obj argument is not used by create, so the receiver plays no part; the body runs at
        // once and Unit is returned.
        ConversationSyncTask conversationSyncTask = (ConversationSyncTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conversationSyncTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the task is resumed with a failure, that exception is rethrown here before anything
        // changes.
        kotlin.ResultKt.throwOnFailure(obj);
        SyncScope syncScope = SyncScope.ThisOnly;
        Long l = this.timestamp;
        boolean z = this.notify;
        LinkManager linkManager = this.sender;
        SyncScope syncScope2 = this.scope;
        SyncScope syncScope3 = SyncScope.OtherOnly;
        // The third argument tells changeState whether the change is for this device only, so it
        // is true under ThisOnly and false under the combined scope.
        if (syncScope2 != syncScope3) {
            linkManager.changeState(z, null, syncScope2 == syncScope, l);
        }
        // With an empty recipients list nothing is sent, even when the scope asks for remote
        // delivery.
        if (syncScope2 != syncScope) {
            Iterator it = this.recipients.iterator();
            while (it.hasNext()) {
                // The last SetMessage flag is true only under OtherOnly, so receivers can tell a
                // remote-only change from one also applied on the sender.
                ShareCallbacks.sendMessage(linkManager.getHost(), ((Fingerprint) it.next()).getHex(), DndMessageCodec.INSTANCE, new SetMessage(z, l, syncScope2 == syncScope3));
            }
        }
        return Unit.INSTANCE;
    }
}
