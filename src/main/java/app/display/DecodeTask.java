/*
 * A Runnable that drains a MediaCodec's output through its VideoReceiver, passing along the shared
 * DecodeStats.
 */
package app.display;

import android.media.MediaCodec;

public final class DecodeTask implements Runnable {
    public final MediaCodec codec;
    public final int mode;
    public final VideoReceiver owner;
    public final DecodeStats stats;

    /**
     * Only stores references; nothing is decoded until run() is called.
     */
    public DecodeTask(VideoReceiver videoReceiver, MediaCodec mediaCodec, DecodeStats decodeStats, int mode) {
        this.mode = mode;
        this.owner = videoReceiver;
        this.codec = mediaCodec;
        this.stats = decodeStats;
    }

    @Override
    public final void run() {
        // Both branches call drainOutput with the same codec and stats, so the value of mode does
        // not change what runs.
        switch (this.mode) {
            case 0:
                VideoReceiver videoReceiver = this.owner;
                MediaCodec codec = this.codec;
                videoReceiver.drainOutput(codec, this.stats);
                return;
            default:
                VideoReceiver otherReceiver = this.owner;
                MediaCodec otherCodec = this.codec;
                otherReceiver.drainOutput(otherCodec, this.stats);
                return;
        }
    }
}
