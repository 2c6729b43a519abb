/*
 * Activity that shows CameraModeScreen and brackets its started period with TrackStateJob launches
 * on the camera controller's scope. onStart registers the battery receiver, launches the job with
 * true and starts a TaskCoroutine on the lifecycle scope. onStop unregisters the receiver and
 * launches the job with false. A stop ends the activity unless it is only being recreated for a
 * configuration change.
 */
package app.androidlink.remotecamera.adapters;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.androidlink.actions2.AppEventReceiver;

import app.call.CameraController;
import app.call.TrackStateJob;

import coroutines.CoroutineLauncher;
import app.androidlink.actions.TaskCoroutine;
import androidx.lifecycle.LifecycleOwnerKt;
import rg.x_2;

import core.SerialDescriptorFactory;

public final class CameraModeActivity extends ComponentActivity {
    public final CameraModeScreen screen = new CameraModeScreen(this);
    public final AppEventReceiver batteryReceiver = new AppEventReceiver(6, this);

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(128);
        screen.show();
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery intent
        // right after registering.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        CameraController controller = SerialDescriptorFactory.get(this).cameraController;
        CoroutineLauncher.launch(controller.scope, null, null, new TrackStateJob(controller, true, "camera-mode-off", null), 3);
        x_2.y(LifecycleOwnerKt.getLifecycleScope(this), null, null, new TaskCoroutine(this, null, 24), 3);
    }

    @Override // android.app.Activity
    public final void onStop() {
        // This unregister pairs with onStart's registerReceiver; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(this.batteryReceiver);
        CameraController controller = SerialDescriptorFactory.get(this).cameraController;
        CoroutineLauncher.launch(controller.scope, null, null, new TrackStateJob(controller, false, "camera-mode-off", null), 3);
        // A configuration change recreates the activity, so finishing then would close the screen
        // being rebuilt; any other stop finishes it.
        if (!isChangingConfigurations()) {
            finish();
        }
        super.onStop();
    }
}
