package app.androidlink.account2

/**
 * The account dialog shown over the account screen: none, or one of the account deletion steps
 * (FailedResult, ...). A plain interface so the Java dialog classes can implement it.
 */
interface DialogContent {
    companion object {
        /** No dialog is shown. */
        val None: DialogContent get() = NoDialog
    }
}

/** No dialog is shown. */
object NoDialog : DialogContent {
    override fun toString(): String = "None"
}
