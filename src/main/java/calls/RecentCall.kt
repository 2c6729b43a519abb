@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package calls

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Name, label and duration may be absent in incoming JSON; duration then reads as 0.
 */
@Serializable(with = RecentCallSerializer::class)
data class RecentCall(
    val id: Long,
    val number: String,
    val name: String? = null,
    val label: String? = null,
    val kind: CallKind,
    val time: Long,
    val duration: Long = 0L,
) {
    /**
     * Builds a call from decoded elements. [seen] holds one bit per element index that was
     * present; id, number, kind and time (bits 0x33) are required.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: Long,
        number: String?,
        name: String?,
        label: String?,
        kind: CallKind?,
        time: Long,
        duration: Long,
    ) : this(
        kotlin.run {
            if (0x33 != (seen and 0x33)) {
                throwMissingFieldException(seen, 0x33, RecentCallSerializer.descriptor)
            }
            id
        },
        number!!,
        if ((seen and 0x4) == 0) null else name,
        if ((seen and 0x8) == 0) null else label,
        kind!!,
        time,
        if ((seen and 0x40) == 0) 0L else duration,
    )

    companion object {
        /** Lazily built serializers by element index; null where a fixed one is used. */
        @JvmField
        val childSerializers: Array<Lazy<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { CallKind.serializer() },
            null,
            null,
        )
    }
}
