/*
 * Five touch decision values, declared in this order; ordinals follow it.
 */
package app.devicehome2;

public enum TouchDecision {
    Pass,
    Keep,
    ForwardKept,
    DropKeptAndPass,
    DropKept,
}
