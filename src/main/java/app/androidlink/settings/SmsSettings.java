/*
 * Loads three SMS settings from the "link" preferences into mutable flows and exposes read-only
 * StateFlow views of each: texts on the Mac, sending from the Mac, and the chosen SIM. The two
 * on/off options count as enabled only when the stored flag is true and every permission in
 * REQUIRED_PERMISSIONS is granted. The several enabled-style methods all reduce to these two
 * checks.
 */
package app.androidlink.settings;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SmsSettings {
    public final Application app;
    public final SharedPreferences prefs;
    public final MutableStateFlow textsOnMacFlow;
    public final MutableStateFlow sendFromMacFlow;
    public final MutableStateFlow textsSimFlow;

    public final StateFlow textsOnEvnoTix;
    public final StateFlow sendFromEvnoTix;
    public final StateFlow textsSimState;

    /**
     * All five permissions must be granted; one missing permission turns both Mac features off.
     */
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
        this.textsOnMacFlow = StateFlowKt.MutableStateFlow(Boolean.valueOf(prefs.getBoolean("textsOnMac", false)));
        this.sendFromMacFlow = StateFlowKt.MutableStateFlow(Boolean.valueOf(prefs.getBoolean("sendFromMac", false)));
        // -1 marks "no SIM chosen": with the key absent, simId is -1 and the flow holds null,
        // while a stored 1 becomes Integer 1. A stored -1 also reads as null.
        int simId = prefs.getInt("textsSim", -1);
        this.textsSimFlow = StateFlowKt.MutableStateFlow(simId != -1 ? Integer.valueOf(simId) : null);
        this.textsOnEvnoTix = FlowKt.asStateFlow(textsOnMacFlow);
        this.sendFromEvnoTix = FlowKt.asStateFlow(sendFromMacFlow);
        this.textsSimState = FlowKt.asStateFlow(textsSimFlow);
    }

    /** The chosen SIM's slot (null: the phone's default), as the texts screen sets it. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Integer> getTextsSim() {
        // The cast returns the same flow object, so values set through it also appear in
        // textsSimState.
        return (MutableStateFlow<Integer>) textsSimFlow;
    }

    /**
     * Stops at the first permission that is not granted; a result of 0 means granted.
     */
    public final boolean hasSmsPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(app, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTextsOnMacEnabled() {
        // Example: the stored flag is true but SEND_SMS is denied, so this returns false.
        return ((Boolean) textsOnMacFlow.getValue()).booleanValue() && hasSmsPermissions();
    }

    /** Texts on the Mac (SyncManager's name). */
    public final boolean isEnabled() {
        return isTextsOnMacEnabled();
    }

    /** Texts on the Mac, for the sync3 coroutines. */
    public final boolean isAvailable() {
        return isTextsOnMacEnabled();
    }

    /** Sending from the Mac (SyncManager's name). */
    public final boolean isFamilySharing() {
        return isSendFromMacEnabled();
    }

    public final boolean isSendFromMacEnabled() {
        // Checks the stored send flag first, so the permission checks run only when it is true.
        return ((Boolean) sendFromMacFlow.getValue()).booleanValue() && hasSmsPermissions();
    }
}
