/*
 * A Runnable that does one of two unrelated jobs, fixed by which constructor built it. Variant 0
 * compares a captured number with a CameraController's generation and runs one of two actions.
 * Variant 1 first submits a release task for the session's client. It then checks connectivity and
 * either connects at once or queues a ConnectTask. On a ServiceException it reschedules an upload,
 * and the given Runnable runs at the end in every case.
 */
package camera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bus.ServiceBus;
import bus.ServiceClient;

import connect.ConnectTask;

import functions.Action;

import java.util.Objects;

import app.androidlink.core.LinkServiceHelper;
import link.ScreenContent;

import service.ServiceChannel;
import service.ServiceException;

import app.androidlink.coroutines.SessionHolder;

import tasks.ReleaseTask;

public final class NetworkCheckTask implements Runnable {
    public final int variant;
    public final int sdkLevel;
    public final Object target;
    public final Object onConnected;
    public final Object onDone;

    /**
     * In this form, sdkLevel is the value compared with the controller's generation when the task
     * runs.
     */
    public NetworkCheckTask(int sdkLevel, CameraController cameraController, Action action, Action action2) {
        this.variant = 0;
        this.sdkLevel = sdkLevel;
        this.target = cameraController;
        this.onConnected = action;
        this.onDone = action2;
    }

    /**
     * In this form, sdkLevel is a count passed to connect or ConnectTask, and it is raised by one
     * when the upload is rescheduled.
     */
    public NetworkCheckTask(SessionHolder sessionHolder, ScreenContent screenContent, int sdkLevel, Runnable runnable) {
        this.variant = 1;
        this.target = sessionHolder;
        this.onConnected = screenContent;
        this.sdkLevel = sdkLevel;
        this.onDone = runnable;
    }

    @Override
    public final void run() {
        Context context;
        switch (this.variant) {
            case 0:
                CameraController controller = (CameraController) this.target;
                Action onConnected = (Action) this.onConnected;
                Action onDone = (Action) this.onDone;
                int i = this.sdkLevel;

                int generation = controller.generation;

                // Equal numbers run onConnected; any difference runs onDone. For example, a
                // captured 4 against a current 5 runs onDone.
                if (i == generation) {
                    onConnected.invoke();
                } else {
                    onDone.invoke();
                }
                return;
            default:
                SessionHolder holder = (SessionHolder) this.target;
                ScreenContent uploadQueue = (ScreenContent) this.onConnected;
                int sessionAlertManager = this.sdkLevel;
                Runnable release = (Runnable) this.onDone;

                ServiceChannel sessionRegistry = (ServiceChannel) holder.channel;
                try {
                    try {
                        ServiceClient client = (ServiceClient) holder.client;
                        // A null client throws NullPointerException, which is not a
                        // ServiceException. No reschedule happens, but release still runs.
                        Objects.requireNonNull(client);
                        ReleaseTask releaseTask = new ReleaseTask(16, client);
                        ServiceBus bus = (ServiceBus) sessionRegistry;
                        bus.submit(releaseTask);

                        context = (Context) holder.context;
                        Object systemService = context.getSystemService("connectivity");
                        Object object = systemService;

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) object).getActiveNetworkInfo();

                        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

                        // When a connected active network exists, connect runs directly on this
                        // thread. Otherwise, including when there is no active network, a
                        // ConnectTask with the same inputs is submitted to the bus.
                        if (isConnected) {
                            holder.connect(uploadQueue, sessionAlertManager);
                        } else {
                            ConnectTask connectTask = new ConnectTask(holder, uploadQueue, sessionAlertManager);
                            bus.submit(connectTask);
                        }
                    } catch (ServiceException e) {
                        LinkServiceHelper linkServiceHelper =
                                (LinkServiceHelper) holder.linkService;
                        // The count is raised by one; for example, 2 becomes 3.
                        linkServiceHelper.scheduleUpload(uploadQueue, sessionAlertManager + 1, false);
                    }
                } finally {
                    // Runs whether the work finished, was rescheduled or threw.
                    release.run();
                }
                return;
        }
    }
}
