/*
 * Acts as a bound property reference whose read returns either a snapshot State's value or the
 * receiver's simple class name, chosen by kind.
 */
package app.androidlink.actions

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import androidx.compose.runtime.State as SnapshotValue

/**
 * Bound property reference; `kind` selects what [get] reads from the receiver.
 */
class ReceiverPropertyRef(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0(receiver, owner, name, signature, flags) {
    override fun computeReflected(): KCallable<*> = Reflection.property0(this)
    /**
     * Kind 0 requires a State receiver, and any other kind reads only the receiver's class name.
     */
    override fun get(): Any? = when (kind) {
        0 -> (receiver as SnapshotValue<*>).value
        else -> receiver.javaClass.simpleName
    }
    override fun invoke(): Any? = get()
}
