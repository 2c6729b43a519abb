package app.androidlink.mac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * One display of the Mac: [id] (wire name `index`), its pixel size, its size in points (equal to
 * the pixel size when the Mac leaves them out), whether it is the [main] display and its [kind].
 */
@Serializable(with = RemoteDisplaySerializer::class)
data class RemoteDisplay(
    val id: Int,
    val name: String,
    val width: Int,
    val height: Int,
    val pointWidth: Int = width,
    val pointHeight: Int = height,
    val main: Boolean,
    val kind: DisplaySource = DisplaySource.External,
) {
    companion object {
        private val children: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(Int.serializer()), lazyOf(String.serializer()), lazyOf(Int.serializer()),
            lazyOf(Int.serializer()), lazyOf(Int.serializer()), lazyOf(Int.serializer()),
            lazyOf(Boolean.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { DisplaySource.Companion.serializer() as KSerializer<*> },
        )

        /** The element serializers in descriptor order; kind's is made on first use. */
        fun childSerializers(): Array<Lazy<KSerializer<*>>> = children
    }
}
