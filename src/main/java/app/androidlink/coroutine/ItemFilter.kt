/*
 * Kind 0 pairs the event with the links; any other kind yields false only when links exist while
 * searching.
 */
package app.androidlink.coroutine

class ItemFilter(
    private val kind: Int,
) : suspend (DeviceEvent, List<*>) -> Any {
    override suspend fun invoke(event: DeviceEvent, links: List<*>): Any = when (kind) {
        0 -> Pair(event, links)
        else -> links.isEmpty() || event != SearchingState
    }
}
