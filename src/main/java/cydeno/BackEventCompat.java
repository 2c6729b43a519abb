/*
 * Snapshot of a platform BackEvent's touch position, progress and swipe edge, read through
 * BackEventReader at construction. frameTimeMillis is read only on API 36 and above. On older
 * releases it is 0, which callers cannot tell apart from a real zero time.
 */
package cydeno;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        this.touchX = BackEventReader.getTouchX(backEvent);
        this.touchY = BackEventReader.getTouchY(backEvent);
        this.progress = BackEventReader.getProgress(backEvent);
        this.swipeEdge = BackEventReader.getSwipeEdge(backEvent);
        this.frameTimeMillis = Build.VERSION.SDK_INT >= 36 ? BackEventTimes.getFrameTimeMillis(backEvent) : 0L;
    }

    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + "}";
    }
}
