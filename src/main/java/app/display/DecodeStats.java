/*
 * Accumulates per-frame decode timings, then logs frame rate, bitrate and decode time at most once
 * per five-second window, resetting every counter after each log.
 */
package app.display;

import android.util.Log;

import java.util.Arrays;

public final class DecodeStats {
    public int frameCount;
    public long lastReportNanos;
    public long byteCount = 0;
    public long decodeMicros = 0;
    public long worstDecodeMicros = 0;

    /**
     * Synchronized, so frames recorded from several threads don't lose counts; byteCount feeds the
     * Mbps figure, but this method only resets it.
     */
    public final synchronized void recordFrame(long decodeMicros) {
        this.frameCount++;
        this.decodeMicros += decodeMicros;
        this.worstDecodeMicros = Math.max(this.worstDecodeMicros, decodeMicros);
        long nanoTime = System.nanoTime();
        double d = (nanoTime - this.lastReportNanos) / 1.0E9d;
        // Inside the five-second window the call only accumulates.
        if (d < 5.0d) {
            return;
        }
        // Example: 150 frames in a 5 s window with 750000 decode micros logs 30.0 fps and 5.0 ms
        // avg; frameCount is at least 1 here, so the average never divides by zero.
        Log.i("AndroidLinkLatency", String.format("%.1f fps, %.1f Mbps, decode %.1f ms avg, %.1f ms worst", Arrays.copyOf(new Object[]{Double.valueOf(this.frameCount / d), Double.valueOf((this.byteCount * 8) / d / 1.0E6d), Double.valueOf((this.decodeMicros / 1000.0d) / this.frameCount), Double.valueOf(this.worstDecodeMicros / 1000.0d)}, 4)));
        this.lastReportNanos = nanoTime;
        this.frameCount = 0;
        this.byteCount = 0L;
        this.decodeMicros = 0L;
        this.worstDecodeMicros = 0L;
    }
}
