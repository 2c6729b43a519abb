package app.androidlink.messages;

import java.util.Iterator;
import java.util.List;

import app.db.Fingerprint;

import app.model.DndMessageCodec;
import app.model.SetMessage;
import app.model.SyncScope;

import app.platform.ShareCallbacks;

import gg.e_2;

import qf.z_2;

import rg.v;

import xf.i_2;

/**
 * Coroutine body; invoke builds a fresh copy through j, runs l on it and returns unit.
 */
public final class ConversationSyncTask extends i_2 implements e_2 {
    public final SyncScope scope;
    public final LinkManager sender;
    public final boolean notify;
    public final Long timestamp;
    public final List recipients;

    public ConversationSyncTask(SyncScope syncScope, LinkManager linkManager, boolean notify, Long timestamp, List recipients, vf.c_2 continuation) {
        super(2, continuation);
        this.scope = syncScope;
        this.sender = linkManager;
        this.notify = notify;
        this.timestamp = timestamp;
        this.recipients = recipients;
    }

    @Override
    public final vf.c_2 j(Object obj, vf.c_2 continuation) {
        Long l = this.timestamp;
        return new ConversationSyncTask(this.scope, this.sender, this.notify, l, this.recipients, continuation);
    }

    @Override // gg.e_2
    public final Object invoke(Object obj, Object obj2) {
        ConversationSyncTask conversationSyncTask = (ConversationSyncTask) j((v) obj, (vf.c_2) obj2);
        z_2 unit = z_2.a;
        conversationSyncTask.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        qf.a_2.e(obj);
        SyncScope syncScope = SyncScope.ThisOnly;
        Long l = this.timestamp;
        boolean z = this.notify;
        LinkManager linkManager = this.sender;
        SyncScope syncScope2 = this.scope;
        SyncScope syncScope3 = SyncScope.OtherOnly;
        // Every scope except OtherOnly changes the local state; the third argument is true only
        // for ThisOnly.
        if (syncScope2 != syncScope3) {
            linkManager.changeState(z, null, syncScope2 == syncScope, l);
        }
        // Every scope except ThisOnly sends a SetMessage to each recipient. Its flag is true only
        // for OtherOnly.
        if (syncScope2 != syncScope) {
            // An empty list sends nothing; the local change above still applies unless scope is
            // OtherOnly.
            Iterator it = this.recipients.iterator();
            while (it.hasNext()) {
                ShareCallbacks.sendMessage(linkManager.host, ((Fingerprint) it.next()).hex, DndMessageCodec.INSTANCE, new SetMessage(z, l, syncScope2 == syncScope3));
            }
        }
        return z_2.a;
    }
}
