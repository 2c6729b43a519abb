package reader

import java.io.Closeable

/** The [readers] open on a link; closing the pool closes each of them. */
class ReaderPool(private val readers: List<Closeable>) {
    fun close() {
        readers.forEach { runCatching { it.close() } }
    }
}
