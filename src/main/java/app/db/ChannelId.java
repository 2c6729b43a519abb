package app.db;

/**
 * Gives byte-sized channel numbers names and maps each one to a DeliveryMode. The int constants
 * CHANNEL_1 to CHANNEL_10 are range-checked and assigned in the static block, while the ChannelId
 * objects wrap the numbers for the named channels. reliabilityOf accepts either form, and
 * getDelivery applies it to an instance.
 */
public final class ChannelId {
    public static final int CHANNEL_1;
    public static final int CHANNEL_10;
    public static final int CHANNEL_2;
    public static final int CHANNEL_3;
    public static final int CHANNEL_4;
    public static final int CHANNEL_5;
    public static final int CHANNEL_6;
    public static final int CHANNEL_7;
    public static final int CHANNEL_8;
    public static final int CHANNEL_9;
    /**
     * The channels by use: control messages on 0, the phone screen and the Mac's frames on the
     * Latest channels 1 and 3, input on 2, files on the Bulk channel 5.
     */
    public static final ChannelId CONTROL = new ChannelId(0);
    public static final ChannelId Control = CONTROL;
    public static final ChannelId SCREEN = new ChannelId(1);
    public static final ChannelId INPUT = new ChannelId(2);
    public static final ChannelId FRAMES = new ChannelId(3);
    public static final ChannelId FILES = new ChannelId(5);
    public final int number;

    static {
        // Every value goes through checkChannelRange before it is assigned, so a value outside 0
        // to 255 would make class initialisation fail with IllegalArgumentException; 0 is checked
        // too, though it has no CHANNEL_ constant.
        checkChannelRange(0);
        checkChannelRange(1);
        CHANNEL_1 = 1;
        checkChannelRange(2);
        CHANNEL_2 = 2;
        checkChannelRange(3);
        CHANNEL_3 = 3;
        checkChannelRange(4);
        CHANNEL_4 = 4;
        checkChannelRange(5);
        CHANNEL_5 = 5;
        checkChannelRange(6);
        CHANNEL_6 = 6;
        checkChannelRange(7);
        CHANNEL_7 = 7;
        checkChannelRange(8);
        CHANNEL_8 = 8;
        checkChannelRange(9);
        CHANNEL_9 = 9;
        checkChannelRange(10);
        CHANNEL_10 = 10;
    }

    /**
     * The number is stored as given; only the static constants go through checkChannelRange.
     */
    public ChannelId(int number) {
        this.number = number;
    }

    public static void checkChannelRange(int i) {
        // Accepts 0 through 255, the values one unsigned byte can hold; -1 or 256 throw.
        if (i >= 0 && i < 256) {
            return;
        }
        throw new IllegalArgumentException("a channel is one byte, not " + i);
    }

    public static final DeliveryMode reliabilityOf(int i) {
        // Example: channel 3 gives Latest and 5 gives Bulk, while 0, 2, 4, 6, 10 and any other
        // int, out-of-range ones included, give Reliable.
        if (i == CHANNEL_1 || i == CHANNEL_3 || i == CHANNEL_8 || i == CHANNEL_9) {
            return DeliveryMode.Latest;
        }
        if (i == CHANNEL_5 || i == CHANNEL_7) {
            return DeliveryMode.Bulk;
        }
        return DeliveryMode.Reliable;
    }

    public static final DeliveryMode reliabilityOf(ChannelId channelId) {
        // Uses the wrapped number, so two equal ChannelIds always get the same mode.
        return reliabilityOf(channelId.number);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ChannelId) {
            return this.number == ((ChannelId) obj).number;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.number);
    }

    public final String toString() {
        return "ChannelId(number=" + this.number + ")";
    }

    /** The channel number, as the session reads it. */
    public final int getValue() {
        return this.number;
    }

    /** How this channel's frames travel. */
    public final DeliveryMode getDelivery() {
        return reliabilityOf(this.number);
    }
}
