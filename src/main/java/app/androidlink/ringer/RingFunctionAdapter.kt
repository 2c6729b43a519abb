package app.androidlink.ringer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound function reference (R8-merged adapter): calls the method [name] of [owner] on [receiver]
 * with the arguments it is invoked with. [kind] tells the merged call sites apart.
 */
class RingFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any?, (Any?, Any?) -> Any? {

    private val ownerClass: Class<*> = owner

    override fun invoke(p1: Any?): Any? = callMethod(p1)

    override fun invoke(p1: Any?, p2: Any?): Any? = callMethod(p1, p2)

    private fun callMethod(vararg args: Any?): Any? {
        val method = ownerClass.methods.firstOrNull { it.name == name && it.parameterCount == args.size }
            ?: throw IllegalStateException("no method $name/${args.size} for $signature")
        return try {
            method.invoke(boundReceiver, *args)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }
}
