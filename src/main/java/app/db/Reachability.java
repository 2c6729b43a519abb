/*
 * Five reachability cases, SameNetwork through Unknown, in ordinal order.
 */
package app.db;

public enum Reachability {
    SameNetwork,
    Internet,
    Relayed,
    Usb,
    Unknown
}
