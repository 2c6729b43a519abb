/*
 * Four sleep reasons, Asleep through AwayFromHome, in ordinal order.
 */
package app.db;

public enum SleepReason {
    Asleep,
    Quit,
    ByHand,
    AwayFromHome
}
