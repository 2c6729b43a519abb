package app.androidlink.tvremote.adapters;

import android.app.Activity;
import android.os.Bundle;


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
        // Finishes 300 ms after resume (the screen is on by then), posted on the decor view so it runs on the UI thread.
        getWindow().getDecorView().postDelayed(this::finish, 300L);
    }
}
