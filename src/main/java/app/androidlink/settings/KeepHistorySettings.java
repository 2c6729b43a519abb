/*
 * Reads the keep-message-history preference from the "link" preferences once, at construction, and
 * exposes it as a StateFlow. keepHistory holds the mutable value, and keepHistoryFlow is its
 * read-only view.
 */
package app.androidlink.settings;

import android.app.Application;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class KeepHistorySettings {
    public final MutableStateFlow<Boolean> keepHistory;
    public final StateFlow keepHistoryFlow;
    public final SharedPreferences prefs;

    public KeepHistorySettings(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("link", 0);
        this.prefs = sharedPreferences;
        // An absent key counts as true, so history is kept by default.
        this.keepHistory = StateFlowKt.MutableStateFlow(Boolean.valueOf(sharedPreferences.getBoolean("keepMessageHistory", true)));
        this.keepHistoryFlow = FlowKt.asStateFlow(this.keepHistory);
    }
}
