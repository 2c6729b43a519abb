/*
 * Turns two callbacks into one function. Kind 0 casts its argument to String, passes it to onText,
 * then calls onDone. Other kinds cast it to AccountEvent, call onDone for a cancel or dismiss,
 * then forward the event.
 */
package qa

import app.androidlink.account.ui.AccountEvent

class AccountEventHandler private constructor(
    val kind: Int,
    val onDone: () -> Unit,
    val onText: (Any?) -> Unit,
) : (Any?) -> Unit {

    /**
     * Only the parameter order picks the kind: putting onDone first gives 1.
     */
    constructor(onDone: () -> Unit, onText: (Any?) -> Unit) : this(1, onDone, onText)

    constructor(onText: (Any?) -> Unit, onDone: () -> Unit) : this(0, onDone, onText)

    override fun invoke(arg: Any?) {
        val value = arg
        when (kind) {
            0 -> {
                val text = value as String
                onText.invoke(text)
                onDone.invoke()
            }

            else -> {
                val event = value as AccountEvent
                if (event == AccountEvent.CancelDeleteAccount || event == AccountEvent.DismissDeletion) {
                    onDone.invoke()
                }
                onText.invoke(event)
            }
        }
    }
}
