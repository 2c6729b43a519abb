package access.message

/**
 * The phone's access state of one feature for one Mac. Undecided, AskEveryTime and Declined lead to
 * a prompt when the Mac asks; Blocked is refused with its reason.
 */
sealed interface AccessState {
    /** The user has not answered yet. */
    data object Undecided : AccessState

    /** The user allowed once, so every use is asked again. */
    data object AskEveryTime : AccessState

    /** The user declined. */
    data object Declined : AccessState

    /** The feature cannot be given, for [reason]. */
    data class Blocked(val reason: BlockReason) : AccessState
}
