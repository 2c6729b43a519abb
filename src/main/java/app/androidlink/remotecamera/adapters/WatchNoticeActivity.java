package app.androidlink.remotecamera.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cydeno.ViewState;

import app.background.d;

import core.SerialDescriptorFactory;

import peer.CameraRequestNotifier;

import app.remote.screen.ScreenLambda;

public final class WatchNoticeActivity extends ViewState {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CameraRequestNotifier cameraRequestNotifier = SerialDescriptorFactory.get(this).notifier;
        ScreenLambda content = new ScreenLambda(7, cameraRequestNotifier, this);
        d.a(this, new f1.f_2(content, true, 1256175163));
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // Starts the service only when the notifier saw a locked screen and the state flow reads
        // false.
        if (SerialDescriptorFactory.get(this).notifier.screenLocked && !((Boolean) SerialDescriptorFactory.get(this).state.flow.getValue()).booleanValue()) {
            CameraRequestNotifier cameraRequestNotifier = SerialDescriptorFactory.get(this).notifier;
            Context context = cameraRequestNotifier.context;
            // A service started this way must call startForeground promptly, or the system stops
            // the app.
            context.startForegroundService(new Intent(context, WatchService.class));
        }
    }
}
