package app.camera;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
    public final Function0 onAllow;
    public final Function0 onDeny;
    public final Function0 onTalkEnd;
    public final Modifier decoration;

    public WatchCallback(String deviceId, boolean allowed, boolean talking, boolean space, Function0 onAllow, Function0 onDeny, Function0 onTalkEnd, Modifier decoration, int changed) {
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
        // The composer argument must be a Composer; anything else fails this cast.
        Composer p0 = (Composer) composer;
        // Redraws using the values captured at construction, so each call repeats the same
        // arguments. The flags passed on come from a fixed 1, not from the incoming argument.
        WatchNowBarKt.WatchNowActions(this.deviceId, this.allowed, this.talking, this.space, this.onAllow, this.onDeny, this.onTalkEnd, this.decoration, p0, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
