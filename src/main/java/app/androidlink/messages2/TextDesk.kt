package app.androidlink.messages2

import kotlin.time.Duration.Companion.days
import kotlinx.serialization.Serializable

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
}
