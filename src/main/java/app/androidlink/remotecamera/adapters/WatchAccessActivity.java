package app.androidlink.remotecamera.adapters;

import android.os.Build;
import android.os.Bundle;

import cydeno.ViewState;

import callbacks.PermissionCallback;

import e.f_2;

import f.a_2;

import sf.b_2;

import app.keys.c_2;

public final class WatchAccessActivity extends ViewState {
    public final f_2 permissionLauncher = registerForResult(new PermissionCallback(19, this), new a_2(0));

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only on first creation; after recreation the request was already made.
        if (bundle == null) {
            b_2 permissions = c_2.v();
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.RECORD_AUDIO");
            // POST_NOTIFICATIONS is a runtime permission only from API 33.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add("android.permission.POST_NOTIFICATIONS");
            }
            // The launcher takes a String array, so the list is copied into one.
            this.permissionLauncher.M0(c_2.o(permissions).toArray(new String[0]));
        }
    }
}
