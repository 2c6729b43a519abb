/*
 * The three media a link can run over, in ordinal order.
 */
package app.db;

public enum LinkMedium {
    WiFi,
    Cellular,
    Usb
}
