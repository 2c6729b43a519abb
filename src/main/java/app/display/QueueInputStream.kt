package app.display

import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class QueueInputStream : InputStream() {
	/**
	 * The queue to store the input stream chunks.
	 */
	private val chunks: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue(256)

	/**
	 * A pending chunk that represents a portion of a ByteArray that has not yet been processed.
	 */
	private var pendingChunk: ByteArray? = null

	/**
	 * Offset for the `pendingChunk` property, indicating the next byte to be processed.
	 */
	private var pendingOffset = 0

	/**
	 * Flag indicating whether the input stream has been closed.
	 */
	@Volatile @JvmField
	var closed: Boolean = false

	/**
	 * Reads a single byte from the input stream.
	 *
	 * @return The byte that was read, as an integer. Returns -1 if the end of the stream has been reached.
	 */
	override fun read(): Int {
		val b = ByteArray(1)
		// Masking keeps byte 0xFF as 255, distinct from the -1 end-of-stream value.
		return if (read(b, 0, 1) < 0) -1 else b[0].toInt() and 0xFF
	}

	/**
	 * Reads a chunk of bytes from the input stream into the provided byte array.
	 *
	 * @param b The destination byte array to read the input stream data into.
	 * @param off The offset in the byte array to start writing the data to.
	 * @param len The maximum number of bytes to read from the input stream.
	 * @return The number of bytes actually read, or -1 if the end of the stream has been reached.
	 * @throws InterruptedException If the current thread is interrupted while waiting for the next chunk.
	 */
	override fun read(b: ByteArray, off: Int, len: Int): Int {
		if (len == 0) {
			return 0
		}
		var chunk = pendingChunk
		if (chunk == null) {
			while (true) {
				// Polling in 100 ms steps lets close() be seen without a wakeup. Chunks queued
				// before close are still read first.
				chunk = chunks.poll(100, TimeUnit.MILLISECONDS)
				if (chunk != null) {
					pendingChunk = chunk
					pendingOffset = 0
					break
				}
				if (closed) {
					break
				}
			}
		}
		if (chunk == null) {
			// -1 only after close and with nothing left in the queue.
			return -1
		}
		// A read never spans chunks. For example, a 1000-byte chunk at offset 600 with len 4096
		// returns 400.
		val n = minOf(len, chunk.size - pendingOffset)
		System.arraycopy(chunk, pendingOffset, b, off, n)
		pendingOffset += n
		if (pendingOffset == chunk.size) {
			pendingChunk = null
		}
		return n
	}

	/**
	 * Adds the given chunk of data to the queue of chunks to be read.
	 * If the input stream is closed or the chunk is empty, this method does nothing.
	 * If the queue is full, the oldest chunk is removed to make room for the new chunk.
	 *
	 * @param bytes The chunk of data to be added to the queue.
	 */
	fun enqueue(bytes: ByteArray) {
		if (closed || bytes.isEmpty()) {
			return
		}
		// offer never blocks. Old chunks are discarded until the newest fits.
		while (!chunks.offer(bytes)) {
			chunks.poll()
		}
	}

	/**
	 * Returns the number of bytes that can be read from the pending chunk without
	 * waiting for the next chunk.
	 *
	 * @return the number of bytes left in the pending chunk, or 0 if there is none.
	 */
	override fun available(): Int {
		val p: ByteArray? = pendingChunk;
		// Queued chunks are not counted.
		return if (p != null) {
			p.size - pendingOffset;
		} else {
			0;
		}
	}

	/**
	 * Closes the input stream and releases the resources associated with it.
	 */
	override fun close() {
		// Queued data is kept. The reader drains it, then gets -1.
		closed = true
	}
}
