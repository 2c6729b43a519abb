/*
 * Forwards each change in the platform's list of active media sessions to a NowPlayingTracker, so
 * the tracker always gets a non-null list of controllers.
 */
package app.androidlink.session;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    /**
     * Receives every session update; it is set once in the constructor.
     */
    public final NowPlayingTracker sink;

    public ActiveSessionsListener(NowPlayingTracker sink) {
        this.sink = sink;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        // A missing session list is passed on as an empty one.
        List list = controllers == null ? EmptyList.INSTANCE : controllers;
        // The tracker cannot tell a null platform list from a real empty one.
        sink.updateSessions(list);
    }
}
