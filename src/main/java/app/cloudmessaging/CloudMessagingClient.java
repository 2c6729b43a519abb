package app.cloudmessaging;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import app.messaging2.ClientActions;

import client.ServiceClient;

import com.google.android.gms.internal.measurement.ServiceSettings;

import features.ApiFeature;

public final class CloudMessagingClient extends ServiceClient {
    @Override
    public final boolean supportsLocalService() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 261200000;
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return ClientActions.ALL_ACTIONS;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface.
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // A same-process binder hands back its local interface directly; otherwise the binder is
        // wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        // A local interface of any other type also falls through to a new proxy.
        if (queryLocalInterface instanceof CloudMessagingServiceProxy) {
            return (CloudMessagingServiceProxy) queryLocalInterface;
        }
        return new CloudMessagingServiceProxy(iBinder);
    }

    public CloudMessagingClient(Context context, Looper looper, int clientId, ServiceSettings settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, int flags) {
        super(context, looper, clientId, settings, connectionCallbacks, connectionFailedListener, flags);
    }
}
