/*
 * Implements one Binder.onTransact for several callback interfaces, choosing by version how a
 * transaction is checked and routed. Every version first lets codes above 0xFFFFFF go to the base
 * Binder handling and checks the interface token on lower codes. Versions 1 and 2 then decode
 * known codes inline by casting this to CredentialCallbackStub or SignInCallbackStub. Version 0
 * continues to onUnhandledTransact, version 3 to dispatchTransaction, and any other version to
 * handleParcel. Subclasses fix the version and descriptor in their constructor.
 */
package selromex

import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import authinternal.AuthParcels
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import dispatch.DispatchRunnable
import gmscommon.ConnectionOutcome
import identityclient.CredentialCallbackStub
import identityresult.CredentialAccessResult
import identityresult.CredentialIntentResult
import identityresult.CredentialResult
import identityresult.CredentialSaveResult
import identityresult.CredentialTokenResult
import signin.AccountAuthResult
import signin.AccountResolution
import signin.SignInResult
import signinclient.SignInCallbackStub
import signininternal.SignInParcels
import app.compat.ComposeUtils

/**
 * Binder stub shared by several interfaces; [version] selects how incoming transactions are handled.
 */
abstract class TransactionStub : Binder, IInterface {
    /**
     * Fixed at construction. onTransact switches on it, so a subclass's version decides which of
     * the five routing paths its transactions take.
     */
    @JvmField
    val version: Int

    constructor(version: Int) : super() {
        this.version = version
    }

    /**
     * attachInterface makes queryLocalInterface(descriptor) return this object, and it sets the
     * value interfaceDescriptor returns for the token checks below. The version-only constructor
     * skips this step.
     */
    constructor(descriptor: String, version: Int) : super() {
        this.version = version
        attachInterface(this, descriptor)
    }

    /**
     * Hook for the default version path, called after the interface check with the parcel first
     * and the code second. Its result becomes the onTransact result.
     */
    abstract fun handleParcel(parcel: Parcel, code: Int): Boolean
    /**
     * Hook for version 3, receiving code, data and reply in Binder order after the interface
     * check.
     */
    abstract fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel?): Boolean
    /**
     * Version 0 ends here for every code the base Binder did not handle. The default returns
     * false, so the transaction is reported as not handled.
     */
    open fun onUnhandledTransact(code: Int, data: Parcel, reply: Parcel?): Boolean = false

    final override fun asBinder(): IBinder {
        return this
    }

    @Throws(RemoteException::class)
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (version) {
            0 -> {
                // 0xFFFFFF is IBinder.LAST_CALL_TRANSACTION. Higher codes are system transactions
                // left to Binder. User codes must carry this interface's token, or
                // enforceInterface throws SecurityException before any payload is read.
                if (code > 0xFFFFFF) {
                    if (super.onTransact(code, data, reply, flags)) return true
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }
                return onUnhandledTransact(code, data, reply)
            }
            1 -> {
                // The base result is kept here: a system code that Binder handled skips decoding
                // and returns true. Anything else goes into the code switch.
                val handled = if (code > 0xFFFFFF) {
                    super.onTransact(code, data, reply, flags)
                } else {
                    data.enforceInterface(interfaceDescriptor)
                    false
                }

                if (!handled) {
                    // Version 1 works only on CredentialCallbackStub subclasses; any other class
                    // fails this cast.
                    val callbackStub = this as CredentialCallbackStub
                    when (code) {
                        1 -> {
                            // Reads Status and then CredentialResult, and requires the parcel to
                            // be empty before the result is delivered to the stub's callback. A
                            // null Status fails the !! check.
                            val status = AuthParcels.readTyped(data, Status.CREATOR) as Status?
                            val response = AuthParcels.readTyped(data, CredentialResult.CREATOR) as CredentialResult?
                            data.enforceFullyConsumed()
                            ComposeUtils.resolveStatus(status!!, response, callbackStub.callback)
                        }
                        2 -> {
                            val status = AuthParcels.readTyped(data, Status.CREATOR) as Status?
                            val response = AuthParcels.readTyped(data, CredentialIntentResult.CREATOR) as CredentialIntentResult?
                            data.enforceFullyConsumed()
                            throw UnsupportedOperationException()
                        }
                        3 -> {
                            val status = AuthParcels.readTyped(data, Status.CREATOR) as Status?
                            val response = AuthParcels.readTyped(data, CredentialAccessResult.CREATOR) as CredentialAccessResult?
                            data.enforceFullyConsumed()
                            throw UnsupportedOperationException()
                        }
                        4 -> {
                            val status = AuthParcels.readTyped(data, Status.CREATOR) as Status?
                            val response = AuthParcels.readTyped(data, CredentialSaveResult.CREATOR) as CredentialSaveResult?
                            data.enforceFullyConsumed()
                            throw UnsupportedOperationException()
                        }
                        5 -> {
                            val status = AuthParcels.readTyped(data, Status.CREATOR) as Status?
                            val response = AuthParcels.readTyped(data, CredentialTokenResult.CREATOR) as CredentialTokenResult?
                            data.enforceFullyConsumed()
                            throw UnsupportedOperationException()
                        }
                        else -> return false
                    }
                }
                // Reached after a system code Binder handled or after decoding code 1. Unknown
                // user codes already returned false.
                return true
            }
            2 -> {
                if (code > 0xFFFFFF) {
                    if (super.onTransact(code, data, reply, flags)) return true
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }

                when (code) {
                    3 -> {
                        val connectionResult = SignInParcels.readTyped(data, ConnectionOutcome.CREATOR)
                        val getServiceResponse = SignInParcels.readTyped(data, AccountAuthResult.CREATOR)
                        SignInParcels.checkConsumed(data)
                    }
                    4 -> {
                        val status = SignInParcels.readTyped(data, Status.CREATOR)
                        SignInParcels.checkConsumed(data)
                    }
                    6 -> {
                        val status = SignInParcels.readTyped(data, Status.CREATOR)
                        SignInParcels.checkConsumed(data)
                    }
                    7 -> {
                        val status = SignInParcels.readTyped(data, Status.CREATOR)
                        val signInAccount = SignInParcels.readTyped(data, GoogleSignInAccount.CREATOR)
                        SignInParcels.checkConsumed(data)
                    }
                    8 -> {
                        val validateAccountResponse = SignInParcels.readTyped(data, SignInResult.CREATOR)
                        SignInParcels.checkConsumed(data)
                        // Code 8 posts a DispatchRunnable carrying the decoded SignInResult to the
                        // stub's handler, so the result is handled on that handler's thread rather
                        // than the binder thread.
                        val signInStub = this as SignInCallbackStub
                        val runnable = DispatchRunnable(signInStub, false, validateAccountResponse, 6)
                        signInStub.handler.post(runnable)
                    }
                    9 -> {
                        val resetPasswordResponse = SignInParcels.readTyped(data, AccountResolution.CREATOR)
                        SignInParcels.checkConsumed(data)
                    }
                    else -> return false
                }

                // Each recognized sign-in code writes the no-exception header to reply before
                // returning true. Unknown codes return false without touching reply.
                reply!!.writeNoException()
                return true
            }
            3 -> {
                if (code > 0xFFFFFF) {
                    if (super.onTransact(code, data, reply, flags)) return true
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }
                // Version 3 passes every remaining call to dispatchTransaction, including system
                // codes the base Binder did not handle.
                return dispatchTransaction(code, data, reply)
            }
            else -> {
                val handled = if (code > 0xFFFFFF) {
                    super.onTransact(code, data, reply, flags)
                } else {
                    data.enforceInterface(interfaceDescriptor)
                    false
                }
                // Any other version, such as 4, passes unhandled codes to handleParcel with the
                // arguments in (data, code) order.
                return if (handled) true else handleParcel(data, code)
            }
        }
    }

    companion object {
        @JvmStatic
        fun Parcel.enforceFullyConsumed() {
            val readAvail = dataAvail()
            if (readAvail > 0) {
                throw BadParcelableException(
                    "Parcel data not fully consumed, unread size: $readAvail"
                )
            }
        }
    }
}
