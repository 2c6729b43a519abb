/*
 * Supplies BaseServiceClient with what it needs for the restore-credential service: the interface
 * descriptor, the start action, the required feature list, a minimum APK version and a factory
 * that turns a given IBinder into a TorvoToService. The descriptor string appears in both
 * createServiceInterface and getServiceDescriptor.
 */
package torvoto

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import apiconnection.ConnectionCallbacks
import apiconnection.ConnectionFailedListener
import blockstoreinternal.RestoreFeatures
import com.google.android.gms.internal.measurement.mb_2
import gmscommon.ApiFeature
import serviceclient.BaseServiceClient

class TorvoToServiceClient(
    context: Context,
    looper: Looper,
    serviceId: Int,
    clientSettings: mb_2,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: ConnectionFailedListener,
    clientFlags: Int
): BaseServiceClient(
    context, looper, serviceId, clientSettings, connectionCallbacks, connectionFailedListener, clientFlags
) {
    override fun getMinApkVersion(): Int {
        return 17895000
    }

    /**
     * queryLocalInterface returns an object only when the binder was attached in this process
     * under this exact descriptor. Otherwise the binder is wrapped in TorvoToServiceStub, so this
     * string must stay equal to getServiceDescriptor's.
     */
    override fun createServiceInterface(binder: IBinder): IInterface {
        val queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService")
        return if (queryLocalInterface is TorvoToService) {
            queryLocalInterface
        } else {
            TorvoToServiceStub(binder)
        }
    }

    override fun getApiFeatures(): Array<ApiFeature> {
        // The feature list is shared from RestoreFeatures rather than built per client.
        return RestoreFeatures.features
    }

    override fun getServiceDescriptor(): String {
        return "com.google.android.gms.auth.blockstore.torvoto.internal.ITorvoToService"
    }

    override fun getStartServiceAction(): String {
        return "com.google.android.gms.auth.blockstore.torvoto.service.START_RESTORE_CRED"
    }

    override fun usesDynamicLookup(): Boolean {
        return true
    }
}
