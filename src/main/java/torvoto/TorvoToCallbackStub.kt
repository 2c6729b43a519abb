/*
 * Receives the restore-credential callback transaction. Version 4 sends it through
 * TransactionStub's default path to handleParcel, which for code 1 reads a Status and a
 * RestoreCredentialResult, checks the parcel is fully read, and resolves callback with both.
 */
package torvoto

import android.os.Parcel
import selromex.TransactionStub
import blockstoreinternal.BlockstoreParcels
import com.google.android.gms.common.api.Status
import restoreresult.RestoreCredentialResult
import taskresult.ResultCompletion
import app.compat.ComposeUtils

class TorvoToCallbackStub(
    @JvmField val callback: ResultCompletion,
) : TransactionStub(
    "com.google.android.gms.auth.blockstore.torvoto.internal.IGetTorvoToCallback", 4
) {
    override fun handleParcel(parcel: Parcel, code: Int): Boolean {
        // Any other code returns false, so onTransact reports it as not handled.
        if (code != 1) return false

        val status = BlockstoreParcels.readTyped(parcel, Status.CREATOR) as Status?
        val response = BlockstoreParcels.readTyped(parcel, RestoreCredentialResult.CREATOR) as RestoreCredentialResult?
        parcel.enforceFullyConsumed()
        // Both values must be present; a null Status or result fails its !! check before the
        // callback is resolved.
        ComposeUtils.resolveStatus(status!!, response!!, callback)
        return true
    }
}
