package app.androidlink.settings;

import android.app.Application;
import android.content.SharedPreferences;

import ug.j0_2;
import ug.o0_2;
import ug.z0_2;

public final class SmsSettings {
    public final Application app;
    public final SharedPreferences prefs;
    public final z0_2 textsOnMacFlow;
    public final z0_2 sendFromMacFlow;
    public final z0_2 textsSimFlow;

    public final j0_2 textsOnEvnoTix;
    public final j0_2 sendFromEvnoTix;
    public final j0_2 textsSimState;

    public static final String[] REQUIRED_PERMISSIONS = {
        "android.permission.READ_SMS",
        "android.permission.RECEIVE_SMS",
        "android.permission.RECEIVE_MMS",
        "android.permission.SEND_SMS",
        "android.permission.READ_PHONE_STATE"
    };

    public SmsSettings(Application app) {
        this.app = app;
        this.prefs = app.getSharedPreferences("link", 0);
        // Both toggles read as false until a value has been written.
        this.textsOnMacFlow = o0_2.b(Boolean.valueOf(prefs.getBoolean("textsOnMac", false)));
        this.sendFromMacFlow = o0_2.b(Boolean.valueOf(prefs.getBoolean("sendFromMac", false)));
        // A stored -1 and a missing key both become null in the flow.
        int simId = prefs.getInt("textsSim", -1);
        this.textsSimFlow = o0_2.b(simId != -1 ? Integer.valueOf(simId) : null);
        this.textsOnEvnoTix = new j0_2(textsOnMacFlow);
        this.sendFromEvnoTix = new j0_2(sendFromMacFlow);
        this.textsSimState = new j0_2(textsSimFlow);
    }

    public final boolean hasSmsPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            // One permission whose result is not 0 fails the whole check, so all five must be
            // granted.
            if (m3.a_2.a(app, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTextsOnMacEnabled() {
        // Needs both the stored flag and every permission, which are checked again on each call.
        // Revoking any permission disables this even if the flag stays true.
        return ((Boolean) textsOnMacFlow.getValue()).booleanValue() && hasSmsPermissions();
    }

    public final boolean isSendFromMacEnabled() {
        return ((Boolean) sendFromMacFlow.getValue()).booleanValue() && hasSmsPermissions();
    }
}
