package app.androidlink.remotecamera.adapters;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.m0_2;

import app.androidlink.actions.TaskCoroutine;

import cydeno.ViewState;

import app.background.d;

import app.call.CameraController;
import app.call.TrackStateJob;

import content.ScreenContent;

import core.SerialDescriptorFactory;

import app.androidlink.actions2.AppEventReceiver;

import rg.x_2;

/**
 * Camera-mode screen that lives only while visible; it finishes itself on stop unless it is being
 * recreated.
 */
public final class CameraModeActivity extends ViewState {
    public final AppEventReceiver batteryReceiver = new AppEventReceiver(6, this);

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window flag is set before content is attached.
        getWindow().addFlags(128);
        ScreenContent content = new ScreenContent(12, this);
        d.a(this, new f1.f_2(content, true, 1454558710));
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        // BATTERY_CHANGED is sticky, so registering delivers the current battery state at once.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        CameraController controller = SerialDescriptorFactory.get(this).cameraController;
        // Paired with onStop: true here and false there, under the same tag.
        x_2.y(controller.scope, null, null, new TrackStateJob(controller, true, "camera-mode-off", null), 3);
        x_2.y(m0_2.g(this), null, null, new TaskCoroutine(this, null, 24), 3);
    }

    @Override // android.app.Activity
    public final void onStop() {
        // Unregisters what onStart registered; a second unregister without a register throws.
        unregisterReceiver(this.batteryReceiver);
        CameraController controller = SerialDescriptorFactory.get(this).cameraController;
        x_2.y(controller.scope, null, null, new TrackStateJob(controller, false, "camera-mode-off", null), 3);
        // A configuration change keeps the activity, so the recreated instance can carry on.
        if (!isChangingConfigurations()) {
            finish();
        }
        super.onStop();
    }
}
