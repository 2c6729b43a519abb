package app.cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Thin wrapper that only exposes the binder it was given.
 */
public final class CloudMessagingServiceProxy implements IInterface {

    public final IBinder binder;

    public CloudMessagingServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
