/*
 * Three frame kinds, Essential through Delta, in ordinal order.
 */
package app.db;

public enum FrameType {
    Essential,
    Key,
    Delta
}
