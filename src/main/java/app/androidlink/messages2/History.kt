/*
 * Holds History's three fields and a seen-mask constructor that HistorySerializer calls, which
 * turns unset bits into a null before and a limit of 200.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class History(
    val id: String,
    val before: Long? = null,
    val limit: Int = 200,
) : Paged {
    // Used by HistorySerializer; bits of [seen] mark the fields that were decoded.
    constructor(seen: Int, id: String?, before: Long?, limit: Int) : this(
        kotlin.run {
            // This check runs inside the first argument, so a missing id throws here before the
            // cast to String is reached.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, HistorySerializer.descriptor)
            id as String
        },
        if ((seen and 2) == 0) null else before,
        if ((seen and 4) == 0) 200 else limit,
    )
}
