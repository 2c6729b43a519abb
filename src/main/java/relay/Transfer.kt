package relay

import sync.Destination
import sync.Session
import sync.Source

/**
 * Copies [items] from [index] on from [source] to [destination], telling [session] after each one;
 * returns how many were copied.
 */
suspend fun transfer(source: Source, index: Int, items: List<*>, destination: Destination, session: Session): Int {
    for (i in index until items.size) {
        destination.write(items[i], source.read(items[i]))
        session.progress(i + 1, items.size)
    }
    return (items.size - index).coerceAtLeast(0)
}
