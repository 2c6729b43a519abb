package calls

import kotlinx.serialization.Serializable

/**
 * Name, label and duration may be absent in incoming JSON; duration then reads as 0.
 */
@Serializable
data class RecentCall(
    val id: Long,
    val number: String,
    val name: String? = null,
    val label: String? = null,
    val kind: CallKind,
    val time: Long,
    val duration: Long = 0L,
)
