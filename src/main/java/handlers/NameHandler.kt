package handlers

import app.androidlink.coroutine.LinkSetupViewModel
import app.db.LinkPeer
import kotlin.jvm.internal.Ref

/** Pairing's name step: keeps [name] as this device's name once [LinkPeer] links, and holds the computer in [pending]. */
class NameHandler(
    val viewModel: LinkSetupViewModel,
    val pending: Ref.ObjectRef<Any?>,
    val name: String,
    val kind: Int,
) : (LinkPeer) -> Unit {
    override fun invoke(device: LinkPeer) {
        viewModel.link.nameDevice(name)
        pending.element = device
    }
}
