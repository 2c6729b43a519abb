/*
 * Activity that asks in one request for camera and microphone permissions, plus notification
 * permission on API 33 and above, and hands the results to PermissionCallback.
 */
package app.androidlink.remotecamera.adapters;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

import callbacks.PermissionCallback;

public final class WatchAccessActivity extends ComponentActivity {
    /**
     * Registering in a field initializer happens before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionCallback(19, this));

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means a recreated instance, which skips this block so the request is
        // not launched again.
        if (bundle == null) {
            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.RECORD_AUDIO");
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add("android.permission.POST_NOTIFICATIONS");
            }
            this.permissionLauncher.launch(permissions.toArray(new String[0]));
        }
    }
}
