/*
 * Tracks a motion's phase and progress, and resolve converts the phase reached into a
 * TouchGesture.
 */
package app.display2;

public final class MotionTracker {
    public float lastX;
    public float lastY;
    public float progress;
    public final float thresholdX;
    public final float thresholdY;
    public final float thresholdProgress;
    public MotionPhase phase;

    public MotionTracker(float thresholdX, float thresholdY, float thresholdProgress) {
        this.thresholdX = thresholdX;
        this.thresholdY = thresholdY;
        this.thresholdProgress = thresholdProgress;
        this.phase = MotionPhase.Idle;
    }

    // Turns the current phase into a gesture and resets the tracker to idle.
    public final TouchGesture resolve(boolean z) {
        // Ordinals are 0 Idle, 1 Watching, 2 Pulling and 3 Passing; Idle and Passing both yield
        // Empty.
        int ordinal = this.phase.ordinal();
        TouchGesture empty = Empty.INSTANCE;
        TouchGesture touchGesture = null;
        if (ordinal != 0) {
            if (ordinal == 1) {
                // In Watching, a true z gives Hold and a false z gives a closed Release.
                touchGesture = z ? Hold.INSTANCE : new Release(false);
            } else if (ordinal == 2) {
                // Opens only at progress 0.4 or more: 0.5 gives Release(true) and 0.39 gives
                // Release(false).
                touchGesture = new Release(this.progress >= 0.4f);
            } else if (ordinal != 3) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            if (touchGesture != null) {
                empty = touchGesture;
            }
        }
        // The reset happens on every path that returns, including Idle.
        this.phase = MotionPhase.Idle;
        return empty;
    }
}
