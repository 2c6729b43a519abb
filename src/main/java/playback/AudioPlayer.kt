package playback

import android.media.AudioAttributes
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import app.androidlink.link.ActionTask
import app.androidlink.mac.AudioFormat
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The shown Mac's sound in a remote desktop session: its AAC frames (ADTS, one a body, on
 * [CHANNEL]) wait in [queue] and a worker [thread] decodes them and plays them on an AudioTrack.
 */
class AudioPlayer {
    val queue = ArrayBlockingQueue<ByteArray>(64)
    @Volatile var thread: Thread? = null

    /**
     * Plays a stream in [format] (`remote.started`'s audio): the old worker is stopped and its
     * frames dropped before a new daemon worker starts.
     */
    fun start(format: AudioFormat) {
        stop()
        queue.clear()
        // The worker is link/ActionTask kind 1: an AAC decoder and a track in [format], released however decoding ends.
        thread = Thread({ ActionTask(1, this, format)() }, "Android Link remote sound").apply {
            isDaemon = true
            start()
        }
    }

    /** Ends the worker; it releases its decoder and track on the way out. */
    fun stop() {
        val worker = thread ?: return
        thread = null
        worker.interrupt()
    }

    /** A frame from the Mac, dropped while nothing plays; the oldest waiting frames give way when the queue is full. */
    fun offer(frame: ByteArray) {
        if (thread == null) return
        while (!queue.offer(frame)) queue.poll()
    }

    /**
     * Feeds the queued frames to [decoder] and writes what it decodes to [track], until this
     * worker is stopped. A frame that finds no free input buffer is dropped.
     */
    fun decodeInto(decoder: MediaCodec, track: AudioTrack) {
        val worker = Thread.currentThread()
        val info = MediaCodec.BufferInfo()
        while (thread === worker) {
            queue.poll(100, TimeUnit.MILLISECONDS)?.let { frame ->
                val input = decoder.dequeueInputBuffer(10_000L)
                if (input >= 0) {
                    decoder.getInputBuffer(input)!!.put(frame)
                    decoder.queueInputBuffer(input, 0, frame.size, 0L, 0)
                }
            }
            while (true) {
                val output = decoder.dequeueOutputBuffer(info, 0L)
                // A format or buffer change is read past; no output yet ends the round.
                if (output == MediaCodec.INFO_TRY_AGAIN_LATER) break
                if (output < 0) continue
                if (info.size > 0) track.write(decoder.getOutputBuffer(output)!!, info.size, AudioTrack.WRITE_BLOCKING)
                decoder.releaseOutputBuffer(output, false)
            }
        }
    }

    companion object {
        /** The link channel the Mac's sound frames come on (a Latest one, as the video's FRAMES). */
        const val CHANNEL = 9

        /** A streaming 16-bit PCM track for media at [format]'s rate, mono for one channel, else stereo. */
        fun createTrack(format: AudioFormat): AudioTrack {
            val mask = if (format.channels == 1) android.media.AudioFormat.CHANNEL_OUT_MONO else android.media.AudioFormat.CHANNEL_OUT_STEREO
            val encoding = android.media.AudioFormat.ENCODING_PCM_16BIT
            return AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(android.media.AudioFormat.Builder().setSampleRate(format.rate).setChannelMask(mask).setEncoding(encoding).build())
                .setBufferSizeInBytes(AudioTrack.getMinBufferSize(format.rate, mask, encoding) * 2)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build()
        }
    }
}
