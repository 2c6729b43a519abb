/*
 * Ties a link host, clipboard sync and settings store together and registers two handlers on
 * construction. nextId starts at 1, and entries keeps insertion order.
 */
package app.session;

import app.androidlink.link.LinkHost;
import app.androidlink.remote.PeerEventHandler;
import app.clips.ClipboardSync;
import app.keys.KeyEventUtils;
import app.platform.ShareCallbacks;
import app.transport.Cancellable;
import image.ClipContent;
import image.MessageCodec;
import prefs.SettingsStore;

import java.util.LinkedHashMap;

public final class Session {
    public final LinkHost scope;
    public final ClipboardSync store;
    public final SettingsStore repository;
    public ClipContent current;
    public long nextId = 1;
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public Session(
            LinkHost scope,
            ClipboardSync store,
            SettingsStore repository
    ) {
        this.scope = scope;
        this.store = store;
        this.repository = repository;
        // Runs last, so every final field is already assigned when the share-callback handler and
        // the peer-event handler receive this. Both subscriptions are passed to
        // KeyEventUtils.registerAll.
        KeyEventUtils.registerAll(new Cancellable[]{ShareCallbacks.subscribe(scope, MessageCodec.INSTANCE, new ClipMessageHandler(this)), scope.subscribeFlow(new PeerEventHandler(3, this))});
    }
}
