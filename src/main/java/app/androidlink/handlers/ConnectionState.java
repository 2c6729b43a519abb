/*
 * The four connection phases that DeviceStateMapper can give a TV target.
 */
package app.androidlink.handlers;

public enum ConnectionState {
    Connected,
    Connecting,
    NotConnected,
    OffNetwork,
}
