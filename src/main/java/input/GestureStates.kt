package input

/*
 * Names the touch-gesture mapper (TouchGestureMapper) and the action dispatcher use for the
 * gesture states of app.input: the same classes, so `is` checks and the states
 * the recognizer sets agree across both.
 */

/** No gesture in progress. */
typealias IdleState = app.input.IdleState

/** A two-finger pinch, with the finger spread last committed. */
typealias PinchingState = app.input.Pinching
