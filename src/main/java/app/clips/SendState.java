/*
 * Four send outcomes as plain constants, with no fields or behavior.
 */
package app.clips;

public enum SendState {
    Sent,
    NothingToSend,
    NoMac,
    Off
}
