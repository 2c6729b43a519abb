@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package calls

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A call in progress as carried over the wire. [id], [app], [appName] and
 * [state] are required; every other element takes its default when absent.
 */
@Serializable(with = PhoneCallSerializer::class)
data class PhoneCall(
    val id: String,
    val app: String,
    val appName: String,
    val state: CallState,
    val caller: String? = null,
    val detail: String? = null,
    val avatar: String? = null,
    val icon: String? = null,
    val since: Long? = null,
    val silenced: Boolean = false,
    val micMuted: Boolean = false,
    val route: String? = null,
    val routes: List<String> = emptyList(),
    val actions: Set<String> = emptySet(),
    val cellular: Boolean = false,
) {
    /**
     * Builds a call from decoded elements. [seen] holds one bit per element
     * index that was present; an absent optional element takes its default.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: String?,
        app: String?,
        appName: String?,
        state: CallState?,
        caller: String?,
        detail: String?,
        avatar: String?,
        icon: String?,
        since: Long?,
        silenced: Boolean,
        micMuted: Boolean,
        route: String?,
        routes: List<String>?,
        actions: Set<String>?,
        cellular: Boolean,
    ) : this(
        kotlin.run {
            // The first four elements have no default and must all be present.
            if (15 != (seen and 0xf)) {
                // This branch runs when any of bits 0..3 is clear. For example, seen = 0x7 means
                // state was never read.
                throwMissingFieldException(seen, 15, PhoneCallSerializer.descriptor)
            }
            // If throwMissingFieldException returns instead of throwing, the !! checks still reject a missing required
            // value.
            id!!
        },
        app!!,
        appName!!,
        state!!,
        if ((seen and 0x10) == 0) null else caller,
        if ((seen and 0x20) == 0) null else detail,
        if ((seen and 0x40) == 0) null else avatar,
        if ((seen and 0x80) == 0) null else icon,
        if ((seen and 0x100) == 0) null else since,
        if ((seen and 0x200) == 0) false else silenced,
        if ((seen and 0x400) == 0) false else micMuted,
        if ((seen and 0x800) == 0) null else route,
        if ((seen and 0x1000) == 0) emptyList() else routes!!,
        if ((seen and 0x2000) == 0) emptySet() else actions!!,
        if ((seen and 0x4000) == 0) false else cellular,
    )

    /**
     * Indices must match the descriptor in PhoneCallSerializer. PUBLICATION may build a serializer
     * more than once under concurrent first access, but only one result is kept.
     */
    companion object {
        /** Lazily built serializers by element index; null where a fixed one is used. */
        @JvmField
        val childSerializers: Array<Lazy<*>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { CallState.serializer() },
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { SetSerializer(String.serializer()) },
            null
        )
    }
}
