/*
 * Five touch phase values, declared in this order; ordinals follow it.
 */
package app.devicehome2;

public enum TouchPhase {
    Down,
    OtherFinger,
    Move,
    Up,
    Cancel;

    TouchPhase() {
    }
}
