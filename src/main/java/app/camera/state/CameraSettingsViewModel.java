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

import rf.t_2;

import rg.x_2;

import ug.f0_2;
import ug.j0_2;
import ug.o0_2;
import ug.r0_2;
import ug.z0_2;

import wg.d;

/**
 * Builds camera settings state from camera, link, peer and limiter flows inside the scope d passed
 * in. The work starts in the constructor.
 */
public final class CameraSettingsViewModel {
    public final LinkManager account;
    public final RequestLimiter settings;
    public final j0_2 state;
    public final d scope;
    public final z0_2 pinState;
    public final CameraController session;
    public final ModeCallback prefs;

    public CameraSettingsViewModel(PeerRegistry peerRegistry, RequestLimiter requestLimiter, CameraController cameraController, LinkManager linkManager, d channelFlow, ModeCallback modeCallback) {
        this.settings = requestLimiter;
        this.session = cameraController;
        this.account = linkManager;
        this.scope = channelFlow;
        this.prefs = modeCallback;
        j0_2 eventFlow = cameraController.pinFlow;
        j0_2 eventFlow2 = cameraController.indicatorFlow;
        // Merges pinFlow, indicatorFlow and the link cache through ResolveContinuation, shared in
        // channelFlow with r0_2.a and a null initial value.
        this.state = o0_2.u(o0_2.i(eventFlow, eventFlow2, (z0_2) linkManager.cache, new ResolveContinuation(4, null, 1)), channelFlow, r0_2.a, null);
        // InitCameraLoop is launched in channelFlow during construction.
        x_2.y(channelFlow, null, null, new InitCameraLoop(this, null, 0), 3);
        // pinState starts as LocalState(15), with all four local flags false.
        this.pinState = o0_2.b(new LocalState(15));
        z0_2 b = o0_2.b(Boolean.TRUE);
        j0_2 eventFlow3 = (j0_2) peerRegistry.peerState;
        j0_2 eventFlow4 = (j0_2) peerRegistry.linkState;
        f0_2 combinedFlow = new f0_2(eventFlow3, eventFlow4, PeerStateCombiner.INSTANCE);
        j0_2 eventFlow5 = requestLimiter.stateView;
        z0_2 mutableState = this.pinState;
        f0_2 combinedFlow2 = new f0_2(eventFlow5, mutableState, PinStateCombiner.INSTANCE);
        // Missing link flows fall back to a flow that stays true
        z0_2 mutableState2 = (z0_2) linkManager.owner;
        if (mutableState2 == null) {
            mutableState2 = b;
        }
        // store falls back to b in the same way as owner.
        z0_2 mutableState3 = (z0_2) linkManager.store;
        // Combines peer, pin and camera flows through BuildContinuation in channelFlow, starting
        // from a WatchUiState with PinMode.Nobody.
        o0_2.u(o0_2.i(combinedFlow, combinedFlow2, o0_2.i(eventFlow2, mutableState2, mutableState3 == null ? b : mutableState3, CameraStateCombiner.INSTANCE), new BuildContinuation(this, null, 1)), channelFlow, r0_2.a, new WatchUiState(PinMode.Nobody, true, true, false, new WatchPin(false, false, false), null, t_2.m, null, null));
    }
}
