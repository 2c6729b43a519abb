@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlin.time.Duration.Companion.days
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
data class TextDesk(
    val drafts: List<TextDraft> = emptyList(),
    val toFinish: List<PendingMessage> = emptyList(),
){
    /**
     * Keeps only the [drafts] updated and the [toFinish] entries requested within 90 days before [now].
     */
    fun dropOlderThan(now: Long): TextDesk {
        // 90 days is 7,776,000,000 ms. An entry stamped exactly at the limit is kept because both
        // filters use >=.
        val limit = now - 90.days.inWholeMilliseconds
        return copy(
            drafts = drafts.filter { it.updated >= limit },
            toFinish = toFinish.filter { it.requested >= limit },
        )
    }

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val c: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>?> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(TextDraft.serializer()) as kotlinx.serialization.KSerializer<Any?> }, lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(PendingMessage.serializer()) as kotlinx.serialization.KSerializer<Any?> })

        internal operator fun invoke(seen0: Int, drafts: List<Any?>?, toFinish: List<Any?>?): TextDesk =
            TextDesk(
                if ((seen0 and 1) == 0) emptyList() else drafts as List<TextDraft>,
                if ((seen0 and 2) == 0) emptyList() else toFinish as List<PendingMessage>,
            )
    }
}
