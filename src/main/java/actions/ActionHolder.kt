package actions

/** An action kept for a broadcast: AppEventReceiver kind 2 runs [callback] on each broadcast it gets. */
class ActionHolder(@JvmField val callback: () -> Unit)
