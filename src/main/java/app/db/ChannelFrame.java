/*
 * Pairs a channel number with a byte payload; equality and hashing compare payload contents, not
 * the array reference.
 */
package app.db;

import java.util.Arrays;

public final class ChannelFrame {
    public final int channel;
    public final byte[] payload;

    /**
     * The array is stored as passed, so changing it afterwards changes this frame's equality and
     * hash.
     */
    public ChannelFrame(int channel, byte[] payload) {
        this.channel = channel;
        this.payload = payload;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ChannelFrame) {
            ChannelFrame channelFrame = (ChannelFrame) obj;
            int otherChannel = channelFrame.channel;
            int firstChannel = ChannelId.CHANNEL_1;
            if (this.channel == otherChannel && Arrays.equals(this.payload, channelFrame.payload)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int firstChannel = ChannelId.CHANNEL_1;
        // The channel is weighted by 31 and added to the content hash; for example, channel 3
        // gives Arrays.hashCode(payload) + 93.
        return Arrays.hashCode(this.payload) + (Integer.hashCode(this.channel) * 31);
    }

    public final String toString() {
        return "ChannelFrame(channel=" + this.channel + ", " + this.payload.length + " bytes)";
    }
}
