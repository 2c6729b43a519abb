package app.db;

/**
 * How a Mac is reached, as ConnectionLabel shows it: on the local network, through the relay, or
 * from afar; ConnectionLabel stores null when it is unknown.
 */
public enum MediaKind {
    Local,
    Relay,
    Remote
}
