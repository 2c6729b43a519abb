/*
 * Bundles the Application with a Lazy value built from a ProviderTask that is given this runtime,
 * and a single-thread executor whose threads come from NamedThreadFactory(0) as daemon threads
 * named webrtc-close.
 */
package app.androidlink.webrtc;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qf.Lazy;

public final class LinkRuntime {
    public final Application application;
    public final Lazy lazy;
    public final ExecutorService executor;

    public LinkRuntime(Application app) {
        this.application = app;
        this.lazy = qf.a_2.lazy(new ProviderTask(0, this));
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    }
}
