package app.androidlink.coroutine

/** A reference to the one-argument method [name] of [receiver] (declared in [owner]). */
class MethodReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val id: Int,
) : (Any?) -> Unit {
    private val method = owner.methods.first { it.name == name && it.parameterCount == arity }

    override fun invoke(value: Any?) {
        method.invoke(receiver, value)
    }
}
