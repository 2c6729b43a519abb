package pointerprotocol

import kotlinx.serialization.Serializable

/**
 * Where the phone sits beside a Mac's screen ([layout], the Mac's edge the cursor crosses; null
 * while unplaced) and the [version] of that choice: a higher version wins when two sides merge.
 */
@Serializable
data class LayoutVersion(val layout: Edge?, val version: Long)
