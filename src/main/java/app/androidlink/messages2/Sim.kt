package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SimSerializer::class)
data class Sim(
    val id: Int,
    val label: String,
    val carrier: String? = null
) {
    // Called by the serializer; seen has a bit for each field that was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: Int, label: String?, carrier: String?) : this(
        kotlin.run {
            // Mask 3 needs bits 0 and 1, so both id and label are required. For example, seen = 1
            // (only id) or seen = 5 both throw.
            if (3 != (seen and 3)) throwMissingFieldException(seen, 3, SimSerializer.descriptor)
            id
        },
        label!!,
        if (seen and 4 == 0) null else carrier
    )
}
