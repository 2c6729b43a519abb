/*
 * Sends every touch event on the view to a GestureRecognizer.
 */
package app.androidlink.actions2;

import android.view.MotionEvent;
import android.view.View;

import app.androidlink.gesture.GestureRecognizer;

public final class TouchListenerAdapter implements View.OnTouchListener {

    public final GestureRecognizer recognizer;

    public TouchListenerAdapter(GestureRecognizer gestureRecognizer) {
        this.recognizer = gestureRecognizer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.recognizer.onTouchEvent(view, motionEvent);
        // Returning true marks the event as consumed, so the view's own touch handling never
        // receives it.
        return true;
    }
}
