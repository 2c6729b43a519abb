/*
 * Function2 that, when invoked with a Composer, calls WatchNowBar.WatchNowActions again with the
 * eight values captured when it was built. The arguments are passed in the same order the
 * constructor received them, and each call returns Unit.INSTANCE as a Kotlin function value
 * requires.
 */
package app.camera;

import app.core.AudioRouteCompanion;
import app.core.Composer;
import app.functions.Action;
import app.functions.Function2;
import app.ui.Decoration;

import kotlin.Unit;

/**
 * Recomposition callback that draws WatchNowActions again with the arguments
 * it captured.
 */
public final class WatchCallback implements Function2 {
    public final String deviceId;
    public final boolean allowed;
    public final boolean talking;
    public final boolean space;
    public final Action onAllow;
    public final Action onDeny;
    public final Action onTalkEnd;
    public final Decoration decoration;

    public WatchCallback(String deviceId, boolean allowed, boolean talking, boolean space, Action onAllow, Action onDeny, Action onTalkEnd, Decoration decoration, int changed) {
        this.deviceId = deviceId;
        this.allowed = allowed;
        this.talking = talking;
        this.space = space;
        this.onAllow = onAllow;
        this.onDeny = onDeny;
        this.onTalkEnd = onTalkEnd;
        this.decoration = decoration;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any first argument that is not a Composer throws ClassCastException here.
        Composer p0 = (Composer) composer;
        // Captured values are passed unchanged, and the flags value comes from
        // AudioRouteCompanion.updateChangedFlags(1).
        WatchNowBar.WatchNowActions(this.deviceId, this.allowed, this.talking, this.space, this.onAllow, this.onDeny, this.onTalkEnd, this.decoration, p0, AudioRouteCompanion.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
