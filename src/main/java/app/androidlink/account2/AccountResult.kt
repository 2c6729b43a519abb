package app.androidlink.account2

/** The outcome of an account deletion request, shown in the account dialog. */
interface AccountResult : DialogContent

/** A kind of data the deletion request covers. */
enum class DataKind { Analytics, CrashReports }

/**
 * A completed deletion request: its request id ([detail]), when it was made ([timestamp], epoch
 * ms), the data kinds deleted later ([entries]), the devices the back end signed out ([count]) and
 * whether a confirmation was e-mailed ([hasNote] shows the note about that).
 */
data class CompletedResult(
    val detail: String,
    val timestamp: Long,
    val entries: List<DataKind>,
    val count: Int,
    val hasNote: Boolean,
) : AccountResult
