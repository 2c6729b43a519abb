package app.display2

import kotlinx.serialization.Serializable

/**
 * A serializable width and height pair. equals and hashCode both use both fields. The
 * constructor takes width first, then height.
 */
@Serializable
data class DisplaySize(
    @JvmField val width: Int,
    @JvmField val height: Int,
)
