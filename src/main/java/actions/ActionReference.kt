package actions

/** A reference to the no-argument method [name] of [receiver] (declared in [owner]). */
class ActionReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val id: Int,
) : () -> Unit {
    private val method = owner.getMethod(name)

    override fun invoke() {
        method.invoke(receiver)
    }
}
