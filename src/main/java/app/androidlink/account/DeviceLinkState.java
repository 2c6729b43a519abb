/*
 * Two link states, declared in this order: ThisDevice, then Linked.
 */
package app.androidlink.account;

public enum DeviceLinkState {
    ThisDevice,
    Linked;

    DeviceLinkState() {
    }
}
