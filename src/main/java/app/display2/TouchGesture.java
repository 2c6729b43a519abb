package app.display2;

/**
 * What a touch on the top edge of a shown Mac display comes to (MotionTracker.resolve):
 * [Empty] nothing, [Hold] a held touch, [Pull] the pill pulled down so far, [Release] the end.
 */
public interface TouchGesture {
}
