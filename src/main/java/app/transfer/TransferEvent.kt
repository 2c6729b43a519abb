package app.transfer

/**
 * Where a share transfer stands: [Idle] until the Mac accepts (it may still be woken), [Waiting]
 * once accepted, then progress (sessions.ProgressUpdate), and finally [Done] or
 * sessions.FailedResult.
 */
interface TransferEvent

/** Offered, or waiting for the Mac to come; the Mac has not accepted yet. */
object Idle : TransferEvent

/** The Mac accepted; no file bytes have gone out yet. */
object Waiting : TransferEvent

/** The Mac reported the share complete (`share.result` ok). */
object Done : TransferEvent
