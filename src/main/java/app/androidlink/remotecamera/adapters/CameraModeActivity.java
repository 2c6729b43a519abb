package app.androidlink.remotecamera.adapters;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.androidlink.actions2.AppEventReceiver;

import app.call.WatchCalls;

import core.SerialDescriptorFactory;

/**
 * Camera-mode screen that lives only while visible; it finishes itself on stop unless it is being
 * recreated.
 */
public final class CameraModeActivity extends ComponentActivity {
    public final CameraModeScreen screen = new CameraModeScreen(this);
    public final AppEventReceiver batteryReceiver = new AppEventReceiver(6, this);

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window flag is set before content is attached.
        getWindow().addFlags(128);
        screen.show();
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        // BATTERY_CHANGED is sticky, so registering delivers the current battery state at once.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        WatchCalls controller = SerialDescriptorFactory.get(this).watchCalls;
        // Paired with onStop: true here and false there, under the same tag.
        controller.cameraMode(true, "camera-mode-off");
        screen.finishWhenOff();
    }

    @Override // android.app.Activity
    public final void onStop() {
        // Unregisters what onStart registered; a second unregister without a register throws.
        unregisterReceiver(this.batteryReceiver);
        WatchCalls controller = SerialDescriptorFactory.get(this).watchCalls;
        controller.cameraMode(false, "camera-mode-off");
        // A configuration change keeps the activity, so the recreated instance can carry on.
        if (!isChangingConfigurations()) {
            finish();
        }
        super.onStop();
    }
}
