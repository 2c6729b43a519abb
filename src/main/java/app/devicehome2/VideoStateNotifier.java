/*
 * Callers set the public fields enabled, mode and active, then call notifyIfChanged.
 */
package app.devicehome2;

import app.androidlink.actions2.MainActivityAction;
import app.ui.device.DeviceMode;

/** Deduplicating bridge that reports whether video is playing. */
public final class VideoStateNotifier {
    public final MainActivityAction onChange;
    public boolean enabled;
    public DeviceMode mode = DeviceMode.Video;
    public boolean active;

    /**
     * Starts as null, so the first notifyIfChanged always emits, whether the result is true or
     * false.
     */
    public Boolean lastEmitted;

    public VideoStateNotifier(MainActivityAction onChange) {
        this.onChange = onChange;
    }

    /**
     * Forwards only real transitions.
     */
    public final void notifyIfChanged() {
        // Playing only when all three hold; for example enabled true, Video mode, active false
        // gives false.
        boolean playing = this.enabled && this.mode == DeviceMode.Video && this.active;
        if (!java.lang.Boolean.valueOf(playing).equals(this.lastEmitted)) {
            this.lastEmitted = java.lang.Boolean.valueOf(playing);
            this.onChange.invoke(java.lang.Boolean.valueOf(playing));
        }
    }
}
