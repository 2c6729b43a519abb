package actions

import app.androidlink.coroutines.ReferenceInvoker

/** A button's action: the no-argument method [name] of [receiver], run through the [ReferenceInvoker] of kind [id]. */
class ActionReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val id: Int,
) : () -> Unit {
    private val reference = ReferenceInvoker(arity, receiver, owner, name, signature, flags, id)

    override fun invoke() {
        reference.invoke()
    }
}
