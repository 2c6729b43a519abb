/*
 * Holds a TextDraft with four required fields, plus a seen-mask constructor for
 * TextDraftSerializer that rejects input lacking any of them.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class TextDraft(val id: String, val title: String, val text: String, val updated: Long) {
    // Used by TextDraftSerializer; all four fields are required.
    constructor(seen: Int, id: String?, title: String?, text: String?, updated: Long) : this(
        kotlin.run {
            // 0xf selects bits 1, 2, 4 and 8; seen 7, where updated is absent, throws here.
            if (15 != (seen and 0xf)) throwMissingFieldException(seen, 15, TextDraftSerializer.descriptor)
            id as String
        },
        title as String,
        text as String,
        updated,
    )
}
