/*
 * Activity whose Compose content comes from WatchNoticeContent for the shared
 * CameraRequestNotifier. On each resume, it starts WatchService as a foreground service through
 * the notifier's context. It does this when the notifier's screenLocked is set and the shared
 * state flow holds false.
 */
package app.androidlink.remotecamera.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;

import core.SerialDescriptorFactory;

import peer.CameraRequestNotifier;


public final class WatchNoticeActivity extends ComponentActivity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CameraRequestNotifier cameraRequestNotifier = SerialDescriptorFactory.get(this).notifier;
        kotlin.jvm.functions.Function2 content = WatchNoticeContent.content(cameraRequestNotifier, this);
        ComponentActivityKt.setContent(this, null, content);
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // The flow value is cast to Boolean and unboxed, so the flow must hold a non-null Boolean.
        if (SerialDescriptorFactory.get(this).notifier.screenLocked && !((Boolean) SerialDescriptorFactory.get(this).state.flow.getValue()).booleanValue()) {
            CameraRequestNotifier cameraRequestNotifier = SerialDescriptorFactory.get(this).notifier;
            Context context = cameraRequestNotifier.context;
            context.startForegroundService(new Intent(context, WatchService.class));
        }
    }
}
