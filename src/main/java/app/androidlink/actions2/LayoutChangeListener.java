/*
 * Watches a view's layout and tells the MainActivity to recompute its remote scale whenever the
 * view's width differs from the width it last recorded.
 */
package app.androidlink.actions2;

import android.view.View;

import app.androidlink.MainActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;

    public LayoutChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MainActivity mainActivity = this.activity;
        int requestCode = MainActivity.REQUEST_CODE_UNUSED;
        int width = view.getWidth();
        MainActivity mainActivity2 = this.activity;
        // Only width is compared, so layout changes that alter only height, or repeat the same
        // width, skip updateRemoteScale.
        if (width != mainActivity2.layoutWidth) {
            mainActivity2.layoutWidth = view.getWidth();
            mainActivity.updateRemoteScale();
        }
    }
}
