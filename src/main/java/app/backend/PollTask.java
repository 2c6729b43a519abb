/*
 * Runnable whose taskId picks one of two jobs against the same AppContainer. Task 0 launches a
 * PollLoop through the view model's dispatcher and ioScope. Unless stateHub is paused, it then
 * resumes stateHub, updates the link controller state and starts a SizeUpdater on the sessionRepo
 * scope. Any other id asks updateChecker for the entry currently showing and, if there is one,
 * dispatches for its mac through ShareCallbacks with RemoteMessageCodec and Keyframe.
 */
package app.backend;

import app.androidlink.account.adapters.ReadyPushService;

import app.androidlink.app.AppContainer;
import app.androidlink.app.AppViewModel;
import app.androidlink.app.LazyToggleGroup;
import app.androidlink.app.PollLoop;

import concurrent.CoroutineLauncher;

import app.androidlink.link.LinkManager2;

import app.androidlink.mac.Keyframe;
import app.androidlink.mac.RemoteMessageCodec;

import app.platform.ShareCallbacks;

import app.sync2.SignalSync;
import app.sync2.SizeUpdater;

import throttle.InputLinkController;
import throttle.ShowingState;

public final class PollTask implements Runnable {

    public final int taskId;
    public final AppContainer host;

    public PollTask(AppContainer appContainer, int i) {
        this.taskId = i;
        this.host = appContainer;
    }

    @Override
    public final void run() {
        int i2 = this.taskId;
        AppContainer host = this.host;
        switch (i2) {
            case 0:
                int none = ReadyPushService.NONE;
                AppViewModel appViewModel = host.linkManager;
                // Launched before the paused check, so polling starts even when stateHub is
                // paused.
                CoroutineLauncher.launch(appViewModel.dispatcher, appViewModel.ioScope, null, new PollLoop(appViewModel, null, 9), 2);
                LazyToggleGroup lazyToggleGroup = host.stateHub;
                if (!lazyToggleGroup.paused) {
                    lazyToggleGroup.resume();
                    LinkManager2.updateState(host.linkController, 2);
                    SignalSync signalSync = appViewModel.sessionRepo;
                    // getClass() dereferences sessionRepo, so a null sessionRepo throws
                    // NullPointerException here before anything is launched.
                    signalSync.getClass();
                    long j = SignalSync.renewAfter;
                    CoroutineLauncher.launch(signalSync.scope, null, null, new SizeUpdater(signalSync, j, false, null), 3);
                    return;
                }
                return;
            default:
                InputLinkController inputLinkController = host.updateChecker;
                ShowingState showingState_currentShowing = inputLinkController.currentShowing();
                // Without a current showing entry the task ends with nothing dispatched.
                if (showingState_currentShowing != null) {
                    ShareCallbacks.dispatch(inputLinkController.scope, showingState_currentShowing.mac, RemoteMessageCodec.INSTANCE, Keyframe.INSTANCE);
                    return;
                }
                return;
        }
    }
}
