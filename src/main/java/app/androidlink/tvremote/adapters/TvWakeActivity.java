package app.androidlink.tvremote.adapters;

import android.app.Activity;
import android.os.Bundle;

import app.androidlink.coroutines.DispatchRunnable;

public final class TvWakeActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the activity show over the lock screen and turn the display on.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // Runs 300 ms after resume, posted on the decor view so it executes on the UI thread.
        getWindow().getDecorView().postDelayed(new DispatchRunnable(27, this), 300L);
    }
}
