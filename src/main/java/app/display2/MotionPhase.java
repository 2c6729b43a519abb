/*
 * Tracking phases; MotionTracker.resolve branches on their ordinals, so their order matters.
 */
package app.display2;

public enum MotionPhase {
    Idle,
    Watching,
    Pulling,
    Passing
}
