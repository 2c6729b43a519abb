package input

/*
 * Names the touch-gesture mapper (TouchGestureMapper) and the action dispatcher use for the
 * gesture states and touch points of app.input: the same classes, so `is` checks and the states
 * the recognizer sets agree across both.
 */

/** No gesture in progress. */
typealias IdleState = app.input.IdleState

/** The mapper's starting gesture state: idle. */
typealias CallMessage = app.input.IdleState

/** A touch point in view pixels, (x, y). */
typealias CallSerializer = app.input.Point2

/** A two-finger pinch, with the finger spread last committed. */
typealias PinchingState = app.input.Pinching
