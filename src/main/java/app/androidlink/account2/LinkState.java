package app.androidlink.account2;

/**
 * Constant order fixes ordinal() and compareTo() results for these states.
 */
public enum LinkState {
    ThisDevice,
    Connected,
    Linked
}
