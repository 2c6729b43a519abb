package app.display;

import app.androidlink.actions.ComposeLambdaDispatcher;
import app.androidlink.app.HomeActionFunction;
import app.androidlink.tasks.SuspendDispatchTask;
import app.devicehome.DeviceHomeActions;
import app.media.MediaConstraints;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import ug.o0_2;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Holds the observable display state and starts the link stream for the currently bound
 * VideoReceiver.
 */
public final class LinkController {
    public VideoReceiver boundPeer;
    public final kotlin.jvm.functions.Function1 callback;
    public final StateFlowImpl displayActive;
    public final ReadonlyStateFlow displayActiveFlow;
    public final StateFlowImpl displayAllowed;
    public final ReadonlyStateFlow displayAllowedFlow;
    public final StateFlowImpl displayEnabled;
    public final ReadonlyStateFlow displayEnabledFlow;
    public final StateFlowImpl displayName;
    public final ReadonlyStateFlow displayNameFlow;
    public final StateFlowImpl displayReady;
    public final ReadonlyStateFlow displayReadyFlow;
    public final kotlin.jvm.functions.Function2 launcher;
    public final kotlin.jvm.functions.Function0 linkRequested;
    public MediaConstraints media;
    public final kotlin.jvm.functions.Function0 peerUnbound;
    public boolean streamNeeded;
    public QueueInputStream streamSink;
    // Video-only FLV file header followed by the first (zero) previous-tag size
    public static final byte[] STREAM_PREAMBLE = {70, 76, 86, 1, 1, 0, 0, 0, 9, 0, 0, 0, 0};

    public LinkController(HomeActionFunction home, HomeActionFunction onLinkRequestChanged, DeviceHomeActions homeActions) {
        ComposeLambdaDispatcher composeLambdaDispatcher = new ComposeLambdaDispatcher(25, (byte) 0);
        this.linkRequested = home;
        this.peerUnbound = onLinkRequestChanged;
        this.launcher = composeLambdaDispatcher;
        this.callback = homeActions;
        // Initial state: ready and active start false, enabled and allowed start true, and name
        // starts null.
        Boolean bool = Boolean.FALSE;
        StateFlowImpl ready = o0_2.b(bool);
        this.displayReady = ready;
        this.displayReadyFlow = new ReadonlyStateFlow(ready);
        StateFlowImpl active = o0_2.b(bool);
        this.displayActive = active;
        this.displayActiveFlow = new ReadonlyStateFlow(active);
        Boolean bool2 = Boolean.TRUE;
        StateFlowImpl enabled = o0_2.b(bool2);
        this.displayEnabled = enabled;
        this.displayEnabledFlow = new ReadonlyStateFlow(enabled);
        StateFlowImpl name = o0_2.b(null);
        this.displayName = name;
        this.displayNameFlow = new ReadonlyStateFlow(name);
        StateFlowImpl allowedState = o0_2.b(bool2);
        this.displayAllowed = allowedState;
        this.displayAllowedFlow = new ReadonlyStateFlow(allowedState);
    }

    public final void requestLink(boolean allowed) {
        StateFlowImpl mutableState = this.displayAllowed;
        // Read before the overwrite below, so this is true only on a false-to-true change.
        // Repeated true calls never re-request the link.
        boolean becameAllowed = allowed && !((Boolean) mutableState.getValue()).booleanValue();
        Boolean valueOf = Boolean.valueOf(allowed);
        mutableState.k(null, valueOf);
        // A link is requested only while the display is ready and no peer is bound yet.
        if (becameAllowed && ((Boolean) this.displayReady.getValue()).booleanValue() && this.boundPeer == null) {
            this.linkRequested.invoke();
        }
    }

    public final void startLinkDisplay() {
        VideoReceiver videoReceiver = this.boundPeer;
        if (videoReceiver != null) {
            QueueInputStream currentSink = this.streamSink;
            // An open sink means a stream is already running, so the call does nothing. A new sink
            // replaces only a missing or closed one.
            if (currentSink == null || currentSink.closed) {
                QueueInputStream sink = new QueueInputStream();
                this.streamSink = sink;
                // The preamble is queued before the task launches, so it is the first data the new
                // sink yields.
                if (this.streamNeeded) {
                    sink.enqueue(STREAM_PREAMBLE);
                }
                this.launcher.invoke("link-display", new SuspendDispatchTask(videoReceiver, sink, this, 9));
            }
        }
    }
}
