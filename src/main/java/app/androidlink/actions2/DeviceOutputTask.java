/*
 * Runnable whose kind value picks one of three jobs on the object it holds, with a boolean as
 * input. Kind 0 writes the flag into a MainActivity's sound-muted state. Kind 1 starts or stops a
 * RouteScanner's watch of audio devices and media routes. Any other kind makes an AppContainer's
 * link manager either refresh sessions with Mac peers or schedule a reconnect.
 */
package app.androidlink.actions2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRouter;

import app.androidlink.MainActivity;
import app.androidlink.app.AppContainer;
import app.androidlink.link.LinkManager2;
import app.androidlink.link.LinkManager3;
import app.androidlink.link.LocalNetworkJob;
import app.androidlink.link.application.LinkSession;
import app.androidlink.session.AudioDeviceListener;
import app.androidlink.session.RouteListener;
import app.androidlink.session.RouteScanner;
import app.audio.model.MediaOutputs;
import app.db.LinkPeer;
import telemetry.Telemetry;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceOutputTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or anything else.
     */
    public final int state;
    /**
     * The boolean input; in run it is the muted value, the wanted started state, or the request to
     * refresh sessions.
     */
    public final boolean state2;
    public final Object target;

    public DeviceOutputTask(boolean flag, Object target, int kind) {
        state = kind;
        this.state2 = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean state2 = this.state2;
        Object onDevice = this.target;
        switch (state) {
            case 0:
                MainActivity context = (MainActivity) onDevice;
                int requestCode = MainActivity.REQUEST_CODE_UNUSED;
                context.getSoundMuted().setValue(state2);
                return;
            case 1:
                RouteScanner routeScanner = (RouteScanner) onDevice;
                Context context2 = routeScanner.getApplication();
                RouteListener routeListener = routeScanner.getRouterCallback();
                AudioDeviceListener audioDeviceListener = routeScanner.getAudioCallback();
                // Acts only when the requested state differs from the current one, so repeated
                // calls with the same flag do nothing.
                if (state2 != routeScanner.getStarted()) {
                    // started is updated before any system call, so it already holds the new value
                    // when the calls below run.
                    routeScanner.setStarted(state2);
                    try {
                        if (state2) {
                            // The audio device callback is delivered on the scanner's own handler,
                            // and publish runs only after both callbacks are registered.
                            context2.getSystemService(AudioManager.class).registerAudioDeviceCallback(audioDeviceListener, routeScanner.getHandler());
                            context2.getSystemService(MediaRouter.class).addCallback(1, routeListener);
                            routeScanner.publish();
                        } else {
                            context2.getSystemService(AudioManager.class).unregisterAudioDeviceCallback(audioDeviceListener);
                            context2.getSystemService(MediaRouter.class).removeCallback(routeListener);
                            // After stopping, an empty MediaOutputs is passed to the output sink,
                            // so the sink is left with no outputs.
                            routeScanner.getOutputSink().invoke(new MediaOutputs());
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        Throwable error = th;
                        if (error != null) {
                            Telemetry telemetry = Telemetry.instance;
                            Telemetry.reportError(error, "media.outputs_watch");
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                LinkManager2 linkManager = ((AppContainer) onDevice).getLinkManager();
                // Only a true flag looks at live sessions; false goes straight to
                // scheduleReconnect with 2.
                if (state2) {
                    LinkManager3 linkManager3 = linkManager.getConnectorLinks();
                    Iterable<LinkPeer> allPeers = (Iterable) linkManager3.getConnectedPeers().getValue();
                    ArrayList macPeers = new ArrayList();
                    // Keeps only peers whose isMac is true; e.g. three connected peers with two
                    // Macs leave two entries.
                    for (LinkPeer linkPeer : allPeers) {
                        if (linkPeer.isMac()) {
                            macPeers.add(linkPeer);
                        }
                    }
                    ArrayList refreshableSessions = new ArrayList();
                    Iterator it = macPeers.iterator();
                    while (it.hasNext()) {
                        // Peers with no link found by fingerprint are dropped; e.g. if only one of
                        // those two Macs has a session, one session is passed on.
                        LinkSession session = linkManager3.findLinkByFingerprint(((LinkPeer) it.next()).getFingerprint());
                        if (session != null) {
                            refreshableSessions.add(session);
                        }
                    }
                    // With no session to refresh, the code falls back to the same
                    // scheduleReconnect call as the false case.
                    if (refreshableSessions.isEmpty()) {
                        LinkManager2.scheduleReconnect(linkManager, 2);
                        return;
                    } else {
                        // The LocalNetworkJob is launched in the link manager's app scope with the
                        // collected sessions, so run returns without waiting for it.
                        kotlinx.coroutines.BuildersKt.launch(linkManager.getAppScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new LocalNetworkJob(refreshableSessions, linkManager).invoke(cont));
                        return;
                    }
                }
                LinkManager2.scheduleReconnect(linkManager, 2);
                return;
        }
    }

    /**
     * Shortcut for kind 0 that stores the activity and the muted flag.
     */
    public DeviceOutputTask(MainActivity mainActivity, boolean z) {
        this.state = 0;
        this.target = mainActivity;
        this.state2 = z;
    }
}
