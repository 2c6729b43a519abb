/*
 * Builds observable camera screen state from camera, peer, limiter and account flows, all
 * collected in the scope it is given. The constructor stores its dependencies and derives state
 * from the pin flow, the indicator flow and the account cache. It then starts InitCameraLoop and
 * derives uiState from three combined groups plus the local pinState flags. Both StateFlows use
 * eager sharing, so upstream collection begins at construction rather than at the first
 * subscriber. Any write to pinState reaches uiState through PinStateCombiner.
 */
package app.camera.state;

import app.call.CameraController;
import app.camera.WatchPin;
import app.camera.WatchUiState;
import app.androidlink.coroutine.BuildContinuation;
import app.androidlink.coroutine.ResolveContinuation;
import accounts.AccountFlows;
import peer.ModeCallback;
import app.state.PeerRegistry;
import remotecamera.domain.PinMode;
import throttle.RequestLimiter;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScope;

public final class CameraSettingsViewModel {
    public final AccountFlows account;
    public final RequestLimiter settings;
    /**
     * Combination of the pin, indicator and account-cache flows. It stays null until all three
     * have emitted, because combine waits for one value from each.
     */
    public final StateFlow state;
    /** The cameras screen's state (BuildContinuation kind 1). */
    public final StateFlow<WatchUiState> uiState;
    public final CoroutineScope scope;
    /**
     * Screen-local flags, starting at LocalState(15); with every mask bit set, all four flags
     * start false.
     */
    public final MutableStateFlow pinState;
    public final CameraController session;
    public final ModeCallback prefs;

    /** What turns camera mode on or off ([CameraController.trackState]); handlers/ActionHandler's last kind ends it on a low battery. */
    public final CameraController getTracker() {
        return session;
    }

    public CameraSettingsViewModel(PeerRegistry peerRegistry, RequestLimiter requestLimiter, CameraController cameraController, AccountFlows linkManager, CoroutineScope channelFlow, ModeCallback modeCallback) {
        this.settings = requestLimiter;
        this.session = cameraController;
        this.account = linkManager;
        this.scope = channelFlow;
        this.prefs = modeCallback;
        Flow eventFlow = cameraController.getPinFlow();
        Flow eventFlow2 = cameraController.getIndicatorFlow();
        // The indicator flow feeds both this combination and uiState, so it has two separate
        // collectors.
        this.state = FlowKt.stateIn(FlowKt.combine(eventFlow, eventFlow2, linkManager.cache, new ResolveContinuation(4, null, 1)), channelFlow, SharingStarted.Companion.getEagerly(), null);
        // Starts InitCameraLoop with this view model in the given scope, once state has been
        // assigned.
        CoroutineLauncher.launch(channelFlow, null, null, new InitCameraLoop(this, null, 0), 3);
        this.pinState = StateFlowKt.MutableStateFlow(new LocalState(15));
        // This flow is local and never written, so it holds TRUE for the life of the view model,
        // and one instance serves for both owner and store.
        MutableStateFlow b = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        Flow eventFlow3 = peerRegistry.getSettings();
        Flow eventFlow4 = peerRegistry.getHistory();
        // Merges peer settings and history first; PeerStateCombiner receives the latest value of
        // each.
        Flow combinedFlow = FlowKt.combine(eventFlow3, eventFlow4, PeerStateCombiner.INSTANCE);
        Flow eventFlow5 = requestLimiter.getStateView();
        MutableStateFlow mutableState = this.pinState;
        // Re-emits whenever the limiter view changes or pinState is written, pairing the two.
        Flow combinedFlow2 = FlowKt.combine(eventFlow5, mutableState, PinStateCombiner.INSTANCE);
        // Missing link flows fall back to a flow that stays true
        MutableStateFlow mutableState2 = linkManager.owner;
        if (mutableState2 == null) {
            mutableState2 = b;
        }
        MutableStateFlow mutableState3 = linkManager.store;
        // Combines the peer pair, the limiter/pin pair and the indicator/owner/store trio, and
        // BuildContinuation bound to this maps them to a WatchUiState. Until every input has
        // emitted, subscribers see the initial value: PinMode.Nobody, an empty list and null
        // optional parts.
        this.uiState = FlowKt.stateIn(FlowKt.combine(combinedFlow, combinedFlow2, FlowKt.combine(eventFlow2, mutableState2, mutableState3 == null ? b : mutableState3, CameraStateCombiner.INSTANCE), new BuildContinuation(this, null, 1)), channelFlow, SharingStarted.Companion.getEagerly(), new WatchUiState(PinMode.Nobody, true, true, false, new WatchPin(false, false, false), null, CollectionsKt.emptyList(), null, null));
    }
}
