/*
 * Reads the peer from [pending] only when invoked, so whatever the holder has at that moment
 * counts.
 */
package lambdas

import app.androidlink.coroutine.Linked
import app.androidlink.coroutine.LinkSetupViewModel
import app.db.LinkPeer
import kotlin.jvm.internal.Ref

/** Pairing's end: shows the computer [pending] holds as linked. */
class CapturingAction(
    val kind: Int,
    val pending: Ref.ObjectRef<Any?>,
    val viewModel: LinkSetupViewModel,
) : () -> Unit {
    override fun invoke() {
        // Anything other than a LinkPeer, null included, leaves the state unchanged.
        val device = pending.element as? LinkPeer ?: return
        viewModel.state.value = Linked(device)
    }
}
