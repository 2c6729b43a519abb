/*
 * Holds a thread's addresses and an optional sim number. The extra constructor rebuilds it from
 * decoded parts: it fails unless bit 1 of seen is set, and it leaves sim null when bit 2 is unset.
 */
package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TextThreadSerializer::class)
data class TextThread(
    val addresses: List<String>,
    val sim: Int? = null
) {
    // Called by the serializer; seen has a bit for each field that was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, addresses: List<String>?, sim: Int?) : this(
        kotlin.run {
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, TextThreadSerializer.descriptor)
            addresses!!
        },
        if (seen and 2 == 0) null else sim
    )

    companion object {
        // Entry 0 lazily builds the string-list serializer that TextThreadSerializer reads; entry
        // 1 is null.
        @JvmField
        val c: Array<Lazy<Any?>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null
        )
    }
}
