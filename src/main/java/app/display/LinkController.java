/*
 * Holds five display state values and, once a VideoReceiver is bound, starts the stream that feeds
 * it. Each value is a z0_2 from o0_2.b kept alongside a j0_2 built over it: ready and active start
 * false, enabled and allowed start true, and name starts null. requestLink stores whether a link
 * is allowed and may call linkRequested. startLinkDisplay creates a fresh QueueInputStream and
 * launches the "link-display" task, unless an open sink already exists.
 */
package app.display;

import app.androidlink.app.HomeActionFunction;
import app.androidlink.tasks.SuspendDispatchTask;
import app.devicehome.DeviceHomeActions;
import app.media.MediaConstraints;
import ug.j0_2;
import ug.o0_2;
import ug.z0_2;

public final class LinkController {
    public VideoReceiver boundPeer;
    public final kotlin.jvm.functions.Function1 callback;
    public final z0_2 displayActive;
    public final j0_2 displayActiveFlow;
    public final z0_2 displayAllowed;
    public final j0_2 displayAllowedFlow;
    public final z0_2 displayEnabled;
    public final j0_2 displayEnabledFlow;
    public final z0_2 displayName;
    public final j0_2 displayNameFlow;
    public final z0_2 displayReady;
    public final j0_2 displayReadyFlow;
    public final kotlin.jvm.functions.Function2 launcher;
    public final kotlin.jvm.functions.Function0 linkRequested;
    public MediaConstraints media;
    public final kotlin.jvm.functions.Function0 peerUnbound;
    public boolean streamNeeded;
    public QueueInputStream streamSink;
    // Video-only FLV file header followed by the first (zero) previous-tag size
    public static final byte[] STREAM_PREAMBLE = {70, 76, 86, 1, 1, 0, 0, 0, 9, 0, 0, 0, 0};

    public LinkController(HomeActionFunction home, HomeActionFunction onLinkRequestChanged, DeviceHomeActions homeActions) {
        // Each controller makes its own TaskThreadLauncher and keeps it as the launcher that
        // startLinkDisplay invokes.
        TaskThreadLauncher composeLambdaDispatcher = new TaskThreadLauncher();
        this.linkRequested = home;
        this.peerUnbound = onLinkRequestChanged;
        this.launcher = composeLambdaDispatcher;
        this.callback = homeActions;
        Boolean bool = Boolean.FALSE;
        z0_2 ready = o0_2.b(bool);
        this.displayReady = ready;
        this.displayReadyFlow = new j0_2(ready);
        z0_2 active = o0_2.b(bool);
        this.displayActive = active;
        this.displayActiveFlow = new j0_2(active);
        Boolean bool2 = Boolean.TRUE;
        z0_2 enabled = o0_2.b(bool2);
        this.displayEnabled = enabled;
        this.displayEnabledFlow = new j0_2(enabled);
        z0_2 name = o0_2.b(null);
        this.displayName = name;
        this.displayNameFlow = new j0_2(name);
        z0_2 allowedState = o0_2.b(bool2);
        this.displayAllowed = allowedState;
        this.displayAllowedFlow = new j0_2(allowedState);
    }

    public final void requestLink(boolean allowed) {
        z0_2 mutableState = this.displayAllowed;
        // True only when allowed is true and the value read before the k call was false.
        boolean becameAllowed = allowed && !((Boolean) mutableState.getValue()).booleanValue();
        Boolean valueOf = Boolean.valueOf(allowed);
        mutableState.k(null, valueOf);
        // linkRequested runs only when displayReady holds true and no VideoReceiver is bound;
        // otherwise only the k call takes effect.
        if (becameAllowed && ((Boolean) this.displayReady.getValue()).booleanValue() && this.boundPeer == null) {
            this.linkRequested.invoke();
        }
    }

    public final void startLinkDisplay() {
        VideoReceiver videoReceiver = this.boundPeer;
        // Without a bound VideoReceiver the call does nothing.
        if (videoReceiver != null) {
            QueueInputStream currentSink = this.streamSink;
            // An existing sink that is still open is kept and nothing is launched, so repeated
            // calls don't start a second task; an absent or closed sink is replaced.
            if (currentSink == null || currentSink.closed) {
                QueueInputStream sink = new QueueInputStream();
                this.streamSink = sink;
                if (this.streamNeeded) {
                    // The preamble is enqueued before the task is launched, and only when
                    // streamNeeded is set.
                    sink.enqueue(STREAM_PREAMBLE);
                }
                // The task receives the bound receiver, the new sink and this controller, and is
                // launched under the name "link-display".
                this.launcher.invoke("link-display", new SuspendDispatchTask(videoReceiver, sink, this, 9));
            }
        }
    }
}
