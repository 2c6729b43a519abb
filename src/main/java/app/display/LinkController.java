package app.display;

import app.androidlink.actions.ComposeLambdaDispatcher;
import app.androidlink.app.HomeActionFunction;
import app.androidlink.tasks.SuspendDispatchTask;
import app.devicehome.DeviceHomeActions;
import app.media.MediaConstraints;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the observable display state and starts the link stream for the currently bound
 * VideoReceiver.
 */
public final class LinkController {
    public VideoReceiver boundPeer;
    public final kotlin.jvm.functions.Function1 callback;
    public final MutableStateFlow displayActive;
    public final StateFlow displayActiveFlow;
    public final MutableStateFlow displayAllowed;
    public final StateFlow displayAllowedFlow;
    public final MutableStateFlow displayEnabled;
    public final StateFlow displayEnabledFlow;
    public final MutableStateFlow displayName;
    public final StateFlow displayNameFlow;
    public final MutableStateFlow displayReady;
    public final StateFlow displayReadyFlow;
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
        MutableStateFlow ready = StateFlowKt.MutableStateFlow(bool);
        this.displayReady = ready;
        this.displayReadyFlow = FlowKt.asStateFlow(ready);
        MutableStateFlow active = StateFlowKt.MutableStateFlow(bool);
        this.displayActive = active;
        this.displayActiveFlow = FlowKt.asStateFlow(active);
        Boolean bool2 = Boolean.TRUE;
        MutableStateFlow enabled = StateFlowKt.MutableStateFlow(bool2);
        this.displayEnabled = enabled;
        this.displayEnabledFlow = FlowKt.asStateFlow(enabled);
        MutableStateFlow name = StateFlowKt.MutableStateFlow(null);
        this.displayName = name;
        this.displayNameFlow = FlowKt.asStateFlow(name);
        MutableStateFlow allowedState = StateFlowKt.MutableStateFlow(bool2);
        this.displayAllowed = allowedState;
        this.displayAllowedFlow = FlowKt.asStateFlow(allowedState);
    }

    public final void requestLink(boolean allowed) {
        MutableStateFlow mutableState = this.displayAllowed;
        // Read before the overwrite below, so this is true only on a false-to-true change.
        // Repeated true calls never re-request the link.
        boolean becameAllowed = allowed && !((Boolean) mutableState.getValue()).booleanValue();
        Boolean valueOf = Boolean.valueOf(allowed);
        mutableState.setValue(valueOf);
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
