/*
 * Two IP versions plus an Unknown value for anything else.
 */
package app.db;

public enum IpVersion {
    IPv4,
    IPv6,
    Unknown
}
