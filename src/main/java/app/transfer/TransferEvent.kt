package app.transfer

/**
 * Where a share transfer stands: [Idle] while queued, sessions.ViewState once offered, [Waiting]
 * once accepted, then progress (sessions.ProgressUpdate), and finally [Done] or
 * sessions.FailedResult.
 */
interface TransferEvent

/** Queued (sessions.QueuedState): the offer is not sent yet, the Mac may still be woken. */
object Idle : sessions.ResultCallback

/** The Mac accepted; no file bytes have gone out yet. */
object Waiting : sessions.ResultCallback

/** The Mac reported the share complete (`share.result` ok). */
object Done : sessions.ResultCallback
