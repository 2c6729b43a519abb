/*
 * Five kinds of network, with Unknown as one of them.
 */
package app.db;

public enum NetworkType {
    WiFi,
    Ethernet,
    Cellular,
    Vpn,
    Unknown
}
