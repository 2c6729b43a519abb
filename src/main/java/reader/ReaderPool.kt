package reader

import java.io.Closeable

/** The readers open on a link; closing the pool closes each of them once. */
class ReaderPool {
    private val readers = mutableListOf<Closeable>()

    @Synchronized fun add(reader: Closeable) { readers += reader }

    @Synchronized fun close() {
        readers.forEach { runCatching { it.close() } }
        readers.clear()
    }
}
