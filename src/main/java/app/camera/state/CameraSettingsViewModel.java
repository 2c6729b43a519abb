package app.camera.state;

import app.call.CameraController;
import app.camera.WatchPin;
import app.camera.WatchUiState;
import app.androidlink.coroutine.BuildContinuation;
import app.androidlink.coroutine.ResolveContinuation;
import app.androidlink.share.LinkManager;
import peer.ModeCallback;
import registry.PeerRegistry;
import remotecamera.domain.PinMode;
import throttle.RequestLimiter;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Builds camera settings state from camera, link, peer and limiter flows inside the scope passed
 * in. The work starts in the constructor.
 */
public final class CameraSettingsViewModel {
    public final LinkManager account;
    public final RequestLimiter settings;
    public final StateFlow state;
    public final CoroutineScope scope;
    public final MutableStateFlow pinState;
    public final CameraController session;
    public final ModeCallback prefs;

    public CameraSettingsViewModel(PeerRegistry peerRegistry, RequestLimiter requestLimiter, CameraController cameraController, LinkManager linkManager, CoroutineScope channelFlow, ModeCallback modeCallback) {
        this.settings = requestLimiter;
        this.session = cameraController;
        this.account = linkManager;
        this.scope = channelFlow;
        this.prefs = modeCallback;
        StateFlow eventFlow = cameraController.pinFlow;
        StateFlow eventFlow2 = cameraController.indicatorFlow;
        // Merges pinFlow, indicatorFlow and the link cache through ResolveContinuation, shared in
        // channelFlow with SharingStarted.Companion.getEagerly() and a null initial value.
        this.state = FlowKt.stateIn(FlowKt.combine(eventFlow, eventFlow2, (MutableStateFlow) linkManager.cache, new ResolveContinuation(4, null, 1)), channelFlow, SharingStarted.Companion.getEagerly(), null);
        // InitCameraLoop is launched in channelFlow during construction.
        BuildersKt.launch$default(channelFlow, null, null, new InitCameraLoop(this, null, 0), 3, null);
        // pinState starts as LocalState(15), with all four local flags false.
        this.pinState = StateFlowKt.MutableStateFlow(new LocalState(15));
        MutableStateFlow b = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        StateFlow eventFlow3 = (StateFlow) peerRegistry.peerState;
        StateFlow eventFlow4 = (StateFlow) peerRegistry.linkState;
        Flow combinedFlow = FlowKt.combine(eventFlow3, eventFlow4, PeerStateCombiner.INSTANCE);
        StateFlow eventFlow5 = requestLimiter.stateView;
        MutableStateFlow mutableState = this.pinState;
        Flow combinedFlow2 = FlowKt.combine(eventFlow5, mutableState, PinStateCombiner.INSTANCE);
        // Missing link flows fall back to a flow that stays true
        MutableStateFlow mutableState2 = (MutableStateFlow) linkManager.owner;
        if (mutableState2 == null) {
            mutableState2 = b;
        }
        // store falls back to b in the same way as owner.
        MutableStateFlow mutableState3 = (MutableStateFlow) linkManager.store;
        // Combines peer, pin and camera flows through BuildContinuation in channelFlow, starting
        // from a WatchUiState with PinMode.Nobody.
        FlowKt.stateIn(FlowKt.combine(combinedFlow, combinedFlow2, FlowKt.combine(eventFlow2, mutableState2, mutableState3 == null ? b : mutableState3, CameraStateCombiner.INSTANCE), new BuildContinuation(this, null, 1)), channelFlow, SharingStarted.Companion.getEagerly(), new WatchUiState(PinMode.Nobody, true, true, false, new WatchPin(false, false, false), null, CollectionsKt.emptyList(), null, null));
    }
}
