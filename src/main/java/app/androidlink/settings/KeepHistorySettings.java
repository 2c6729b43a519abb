package app.androidlink.settings;

import android.app.Application;
import android.content.SharedPreferences;

import ug.j0_2;
import ug.o0_2;
import ug.z0_2;

public final class KeepHistorySettings {
    public final z0_2 keepHistory;
    public final j0_2 keepHistoryFlow;
    public final SharedPreferences prefs;

    public KeepHistorySettings(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("link", 0);
        this.prefs = sharedPreferences;
        // Defaults to true when keepMessageHistory was never written. The file "link" is also read
        // by SmsSettings.
        this.keepHistory = o0_2.b(Boolean.valueOf(sharedPreferences.getBoolean("keepMessageHistory", true)));
        this.keepHistoryFlow = new j0_2(this.keepHistory);
    }
}
