package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MessageForgetSerializer::class)
data class Forget(
    val id: String
) : Paged {
    // Called by the serializer; seen has a bit for each field that was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?) : this(
        kotlin.run {
            // Mask 1 checks bit 0. If id was never read, this throws a missing-field error, so the
            // double-bang below never sees null from absent input.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, MessageForgetSerializer.descriptor)
            id!!
        }
    )
}
