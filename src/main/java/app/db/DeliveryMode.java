/*
 * The three ways a channel's frames travel, as ChannelId.reliabilityOf assigns them.
 */
package app.db;

public enum DeliveryMode {
    Reliable,
    Latest,
    Bulk
}
