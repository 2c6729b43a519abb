package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TextMessagePhotoSerializer::class)
data class Photo(
    val id: String,
    val photo: String? = null
) : Message {
    // Called by the serializer; seen has a bit for each field that was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?, photo: String?) : this(
        kotlin.run {
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, TextMessagePhotoSerializer.descriptor)
            id!!
        },
        if (seen and 2 == 0) null else photo
    )
}
