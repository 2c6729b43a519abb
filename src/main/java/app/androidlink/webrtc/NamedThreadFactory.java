/*
 * Creates threads for executors, naming each by the id fixed at construction: 0 webrtc-close, 1
 * account-store, 2 cameras-close, 3 Share, and any other id Telemetry.
 */
package app.androidlink.webrtc;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int id;

    public NamedThreadFactory(int i) {
        this.id = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        switch (this.id) {
            case 0:
                Thread thread = new Thread(r, "webrtc-close");
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(r, "account-store");
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(r, "cameras-close");
                thread3.setDaemon(true);
                return thread3;
            // Only this id gives a non-daemon thread, which can keep the JVM from exiting while it
            // runs; every other id, negatives included, marks its thread daemon so it cannot hold
            // the process open.
            case 3:
                return new Thread(r, "Share");
            default:
                Thread thread4 = new Thread(r, "Telemetry");
                thread4.setDaemon(true);
                return thread4;
        }
    }
}
