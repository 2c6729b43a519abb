/*
 * Runs the Link as a foreground service and keeps its ongoing notification current. onStartCommand
 * dispatches on the intent action. Start actions promote the service through enterForeground,
 * startForegroundNotification and buildNotification, with projectionActive and cameraActive
 * choosing the foreground types; the other actions act on the container and leave the promotion as
 * it is. After the first start that keeps the service running, one coroutine combines the
 * container's state flows and reposts a freshly built notification on every change. The
 * companion's counters let a stop request wait until every start intent already sent has arrived,
 * and its weak instance reference lets other code reach the running service.
 */
package app.androidlink.link.adapters

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat

import app.androidlink.MainActivity
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp
import app.androidlink.camera.adapters.CameraConsentActivity

import display.ExtendDisplay
import display.StartExtend
import display.StopExtend

import app.db.Connected
import app.db.ConnectedState
import app.db.LinkMedium
import app.db.NetworkType
import app.db.NoMacs
import app.db.NotConnected
import domain.PathKind
import app.androidlink.link.domain.OfflineReason as PhoneCompanion
import app.db.Reachability
import app.db.ConnectionState.Offline as Unavailable
import domain.Unreachable
import domain.leadingLink
import domain.summarize

import capture.CaptureConsent as MirrorState

import p8.LinkNotice

import remote.sendDisplayCommand

import sa.QualityLevel as StatsHealth
import sa.StatusCode as StatsNumber
import stats.formatBitrate
import stats.formatFrameRate
import stats.formatRoundTrip

import telemetry.Telemetry

import util.linkServiceIntent
import util.logWarning

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Foreground service that keeps the Link running and shows its ongoing notification, with the
 * connection summary, optional live stats and the actions the user can take from the shade.
 */
class LinkService : Service() {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; Main.immediate runs work on
     * the main thread without a redispatch when the caller is already on it.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the single notification collector. It stays null until an onStartCommand call reaches
     * the end, so later starts reuse the running collector; onDestroy cancels it.
     */
    var notifyJob: Job? = null

    // Which optional foreground-service types are currently requested.
    var projectionActive = false
    /**
     * Each flag is set before enterForeground so that the first startForeground call already
     * carries the type, and reset when the promotion fails. startForegroundNotification reads both
     * flags to build the type mask, and buildNotification reads cameraActive.
     */
    var cameraActive = false

    /**
     * The setter is exposed to Java as markForeground. Only enterForeground assigns it, and only
     * to true, once startForeground has succeeded; releaseForegroundTypes and the start handlers
     * read it to know whether the service has been promoted.
     */
    @set:JvmName("markForeground") var foreground = false

    /**
     * The request code comes from the action string, so each action gets its own PendingIntent and
     * FLAG_UPDATE_CURRENT for one action does not overwrite another's; every service button in the
     * notification is built here.
     */
    fun serviceIntent(action: String): PendingIntent {
        return PendingIntent.getService(
            this,
            action.hashCode(),
            linkServiceIntent(this, action),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /** Promotes the service to the foreground; true only when the OS accepted it. */
    fun enterForeground(): Boolean {
        // stateHub.checked is raised only after the OS has accepted the promotion; onDestroy
        // lowers it again for the live instance.
        return if (startForegroundNotification()) {
            foreground = true
            (application as AndroidLinkApp).container.stateHub.checked = true
            true
        } else {
            false
        }
    }

    /** The current connection summary, the first connected Mac and whether more than one is connected. */
    fun buildConnectionInfo(): LinkNotice {
        // Reads the current value once and does not observe changes; rebuilds on change come from
        // the collector in onStartCommand.
        val transports = (application as AndroidLinkApp).container
            .transportStateHub.transportStates.value
        val stateView = summarize(transports)
        // Any summary other than ConnectedState yields no Macs. For example, three connected Macs
        // give the first one and true, one Mac gives that Mac and false, and none gives null and
        // false.
        val macs = (stateView as? ConnectedState)?.macs ?: emptyList()
        return LinkNotice(
            stateView,
            macs.firstOrNull(),
            macs.size > 1,
        )
    }

    /**
     * Builds the whole notification from current snapshots each time. It runs inside every
     * startForeground call and on every emission of the collector, so it must not depend on
     * earlier calls.
     */
    fun buildNotification(): Notification {
        val container = (application as AndroidLinkApp).container
        val conn = buildConnectionInfo()
        val summary = conn.summary
        // The title depends on the summary. With two Macs named A and B it uses the two-name
        // string; with three it uses the plural resource with count 3; NotConnected picks a
        // message from its reason.
        val content = when (summary) {
            is ConnectedState -> when (summary.macs.size) {
                1 -> getString(R.string.link_notification_connected, summary.macs[0].name)
                2 -> getString(R.string.link_notification_connected_two, summary.macs[0].name, summary.macs[1].name)
                else -> resources.getQuantityString(R.plurals.link_notification_connected_many, summary.macs.size, summary.macs.size)
            }
            is NotConnected -> {
                val name = summary.mac.name
                // Unreachable and Unavailable get specific text. An Unavailable without a
                // sub-reason shows the waiting text, and any other reason shows the reconnecting
                // text.
                when (val reason = summary.reason) {
                    Unreachable -> getString(R.string.link_notification_unreachable, name)
                    is Unavailable -> when (reason.reason) {
                        PhoneCompanion.Asleep -> getString(R.string.link_notification_mac_asleep, name)
                        PhoneCompanion.Quit -> getString(R.string.link_notification_mac_quit, name)
                        PhoneCompanion.ByHand -> getString(R.string.link_notification_by_hand, name)
                        PhoneCompanion.AwayFromHome -> getString(R.string.link_notification_away_from_home, name)
                        null -> getString(R.string.link_notification_waiting, name)
                    }
                    else -> getString(R.string.link_notification_reconnecting, name)
                }
            }
            else -> getString(R.string.link_notification_searching)
        }

        // The two flags exclude each other. connected drives the stats line and the extend and
        // mirror actions, canReconnect drives the indeterminate progress bar, and either one adds
        // the disconnect action.
        val connected = summary is ConnectedState
        val canReconnect = summary is NotConnected
        // The stats line is only shown while connected.
        val stats = buildStatsText().takeIf { connected }

        // Tapping the notification opens the app; the flag asks it to show the statistics.
        val openApp = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).putExtra(
                "app.androidlink.extra.SHOW_STATS",
                stats != null,
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // These are snapshots only; both flows are also inputs to the collector, so a change in
        // either rebuilds the notification.
        val extending = container.deviceScanner.offerPresentation.value
        val mirroring = container.notificationChannels.mirroring.value

        // The content text prefers the camera notice over the stats line, so stats are hidden
        // while the camera is active.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_android_link_small)
            setColor(getColor(R.color.notification_accent))
            setContentTitle(content)
            if (cameraActive) {
                setContentText(getString(R.string.camera_in_use))
            } else if (stats != null) {
                setContentText(stats)
            }
            setContentIntent(openApp)
            setOngoing(true)
            setSilent(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            if (canReconnect) {
                // Indeterminate progress while waiting for the Mac to come back.
                setProgress(0, 0, true)
            }
            // Extend and mirror actions appear only while connected. Stop-extend replaces extend
            // while a presentation is offered, and extend is left out when stateHub.extendHidden
            // is set.
            if (connected) {
                if (extending) {
                    addAction(0, getString(R.string.link_action_stop_extend), serviceIntent(ACTION_STOP_EXTEND))
                } else if (!container.stateHub.extendHidden) {
                    val title = getString(R.string.link_action_extend)
                    // Request code 1 differs from the open-app intent's 0. Both intents target
                    // MainActivity and differ only in extras, which do not make PendingIntents
                    // distinct, so a shared code would let FLAG_UPDATE_CURRENT overwrite one with
                    // the other.
                    val extendIntent = if (conn.multipleMacs) {
                        // Two or more Macs: the app asks which one to extend to.
                        PendingIntent.getActivity(
                            this@LinkService, 1,
                            Intent(this@LinkService, MainActivity::class.java).putExtra("app.androidlink.extra.CHOOSE_MAC", true),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    } else {
                        // With one Mac the service extends directly; ACTION_EXTEND then targets
                        // buildConnectionInfo().mac, the first connected Mac.
                        serviceIntent(ACTION_EXTEND)
                    }
                    addAction(0, title, extendIntent)
                }
                if (mirroring) {
                    addAction(0, getString(R.string.link_action_stop_mirror), serviceIntent(ACTION_STOP_MIRROR))
                }
            }
            if (connected || canReconnect) {
                addAction(0, getString(R.string.link_action_disconnect), serviceIntent(ACTION_DISCONNECT))
            }
            // Request code 5 keeps this PendingIntent apart from the other activity intents built
            // here.
            if (cameraActive) {
                val title = getString(R.string.camera_stop)
                // Routed through CameraConsentActivity like every other camera entry point.
                addAction(
                    0,
                    title,
                    PendingIntent.getActivity(
                        this@LinkService,
                        5,
                        Intent(this@LinkService, CameraConsentActivity::class.java)
                            .setAction("app.androidlink.camera.STOP"),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ),
                )
            }
        }
        return builder.build()
    }

    /** The live stats line for the leading connected Mac, or null when live stats are off or nothing is connected. */
    fun buildStatsText(): String? {
        val container = (application as AndroidLinkApp).container
        val settings = container.settingsStore.settings.value
        if (!settings.liveStats) return null
        // Returns null when there is no leading link or it is not Connected; buildNotification
        // then shows no stats line.
        val target = leadingLink(null, container.transportStateHub.transportStates.value) ?: return null
        if (target.state !is Connected) return null
        // Stats are looked up by the Mac's fingerprint and may be absent. In that case no fallback
        // is applied and the chosen number is rendered with a dash.
        val stats = container.remoteExtent.statsByMac.value[target.mac.fingerprint]
        var number = settings.statsNumber
        if (stats != null) {
            // Fall back to a number the current stats can actually show.
            val preference = when (number) {
                StatsNumber.RoundTrip -> listOf(StatsNumber.RoundTrip)
                StatsNumber.Bitrate -> listOf(StatsNumber.Bitrate, StatsNumber.RoundTrip)
                StatsNumber.FrameRate -> listOf(StatsNumber.FrameRate, StatsNumber.Bitrate, StatsNumber.RoundTrip)
                StatsNumber.Network -> listOf(StatsNumber.Network, StatsNumber.RoundTrip)
            }
            // The first candidate whose data is present wins. Network counts as present when the
            // network type is known or reachability is Internet.
            val supported = preference.firstOrNull { candidate ->
                when (candidate) {
                    StatsNumber.RoundTrip -> stats.roundTrip != null
                    StatsNumber.Bitrate -> stats.video != null
                    StatsNumber.FrameRate -> stats.video?.frameRate != null
                    StatsNumber.Network ->
                        stats.networkType != NetworkType.Unknown ||
                            stats.reachability == Reachability.Internet
                }
            }
            if (supported != null) number = supported
        }
        val line = when (number) {
            StatsNumber.RoundTrip -> getString(
                R.string.stats_notification_round_trip,
                stats?.roundTrip?.let { formatRoundTrip(it.toDouble()) } ?: "–",
            )
            StatsNumber.Bitrate -> getString(
                R.string.stats_notification_bitrate,
                stats?.video?.let { formatBitrate(it.bitrate) } ?: "–",
            )
            StatsNumber.FrameRate -> getString(
                R.string.stats_notification_frame_rate,
                stats?.video?.frameRate?.let { formatFrameRate(it.toDouble()) } ?: "–",
            )
            // Joins the medium label and the route label with a middle dot into one line. A
            // missing path shows a dash, and a path with neither part yields an empty string.
            StatsNumber.Network -> stats?.path()?.let { path ->
                listOfNotNull(
                    path.medium?.let { medium ->
                        getString(when (medium) {
                            LinkMedium.WiFi -> R.string.label_wifi
                            LinkMedium.Cellular -> R.string.label_cellular
                            LinkMedium.Usb -> R.string.label_usb
                        })
                    },
                    path.route?.let { route ->
                        getString(when (route) {
                            PathKind.Local -> R.string.label_local
                            PathKind.Remote -> R.string.label_remote
                            PathKind.Relay -> R.string.label_relay
                        })
                    },
                ).joinToString(" · ")
            } ?: "–"
        }
        // A Struggling health wraps whichever line was chosen in the struggling string.
        return if (stats?.health() == StatsHealth.Struggling) {
            getString(R.string.stats_notification_struggling, line)
        } else {
            line
        }
    }

    /** Starts or refreshes the foreground notification with the currently requested service types. */
    fun startForegroundNotification(): Boolean {
        // The connected-device type is always requested. With both flags set, the mask holds
        // connected device, media projection and camera together.
        var type = if (projectionActive) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        } else {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        }
        if (cameraActive) {
            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
        }
        // Android throws when it refuses the promotion, for instance for a type whose requirements
        // are not met. The exception is logged and reported, and the false result lets callers
        // undo the flag they set before calling.
        return try {
            ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), type)
            true
        } catch (e: Exception) {
            Log.w(TAG, "Android won't keep the Link in the foreground (types $type)", e)
            Telemetry.reportError(e, "link.foreground")
            false
        }
    }

    /**
     * Posting under NOTIFICATION_ID replaces the foreground notification in place instead of
     * adding a second one.
     */
    private fun notify(notification: Notification) {
        getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, notification)
    }

    /** The camera feed ended: the camera type is dropped (a projection stays) and the camera is no longer served. */
    fun releaseCamera() {
        // keep = 1 keeps the projection bit and clears the camera bit, so a running projection
        // survives.
        releaseForegroundTypes(this, 1)
        val camera = (application as AndroidLinkApp).container.wearSync
        camera.serving = false
        camera.selectedCamera = null
    }

    /**
     * This is a started-only service; binding is refused.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Runs on every creation. Creating a channel with an existing ID is allowed and does not
        // change the importance the channel already has.
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.link_channel),
            NotificationManager.IMPORTANCE_LOW, // persistent but silent
        )
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        // A weak reference, so the companion does not keep a destroyed service alive; onDestroy
        // clears it only while it still points here.
        instance = WeakReference(this)
    }

    override fun onDestroy() {
        // Stops reposting the notification from the state flows.
        notifyJob?.cancel()
        // Only the live instance clears the shared state; a replaced instance leaves it alone.
        val current = instance.get()
        if (current == null || current === this) {
            instance = WeakReference(null)
            (application as AndroidLinkApp).container.stateHub.checked = false
        }
        super.onDestroy()
    }

    /**
     * Decrements the pending starts, then either winds down a requested stop or dispatches the
     * action. A null intent or a null action counts as a plain start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val container = (application as AndroidLinkApp).container
        // Each start intent that arrives settles one pending start.
        if (intent?.action in LINK_START_ACTIONS) pendingCommands--
        if (stopRequested) {
            // A stop was requested: only release what the start would have begun, then stop
            // once no further starts are pending.
            startForegroundNotification()
            // While stopping, the startForegroundNotification call just above still runs, because
            // a service started with startForegroundService must call startForeground promptly.
            // The start's side effect is then declined: the projection result is passed with no
            // grant and code 0, and the camera is stopped.
            when (intent?.action) {
                ACTION_PROJECTION -> container.notificationChannels.onProjectionResult(null, 0)
                ACTION_CAMERA -> container.wearSync.stop()
                else -> Unit
            }
            // For example, with two starts sent before the stop, the first arrival takes the count
            // from 2 to 1 and returns. The second takes it to 0, clears stopRequested and stops
            // the service.
            if (pendingCommands > 0) return START_NOT_STICKY
            stopRequested = false
            stopSelf()
            return START_NOT_STICKY
        }
        val action = intent?.action
        if (intent != null && action != null) {
            when (action) {
                // projectionActive must be true before enterForeground so that the media
                // projection type is in the mask. If the OS refuses, the flag goes back down and
                // the consent result is passed on without its data.
                ACTION_PROJECTION -> {
                    projectionActive = true
                    val consentIntent = IntentCompat.getParcelableExtra(intent, "data", Intent::class.java)
                    if (!enterForeground()) {
                        projectionActive = false
                    }
                    val channels = container.notificationChannels
                    val resultCode = intent.getIntExtra("resultCode", 0)
                    // Without the projection type the grant is dropped.
                    channels.onProjectionResult(if (!projectionActive) null else consentIntent, resultCode)
                    // foreground may already be true from an earlier start; in that case the
                    // service stays up even though this promotion failed.
                    if (!foreground) {
                        stopSelf()
                        return START_NOT_STICKY
                    }
                }
                ACTION_START -> {
                    if (!enterForeground()) {
                        stopSelf()
                        return START_NOT_STICKY
                    }
                }
                // Precondition: wearSync.selectedCamera must be set before ACTION_CAMERA is sent.
                // Otherwise a warning is logged and nothing is served, although the camera type
                // stays requested.
                ACTION_CAMERA -> {
                    cameraActive = true
                    if (!enterForeground()) {
                        cameraActive = false
                    }
                    if (cameraActive) {
                        val camera = container.wearSync
                        val selected = camera.selectedCamera
                        if (selected == null) {
                            logWarning { "Camera requested without a selected camera" }
                        } else {
                            camera.serving = true
                            camera.serve(selected)
                        }
                    } else {
                        container.wearSync.stop()
                    }
                    if (!foreground) {
                        stopSelf()
                        return START_NOT_STICKY
                    }
                }
                // Marks the Mac as extended only when sendDisplayCommand reports success; with
                // nothing connected the action does nothing.
                ACTION_EXTEND -> {
                    val mac = buildConnectionInfo().mac
                    if (mac != null) {
                        val fingerprint = mac.fingerprint
                        val extend = container.uiState
                        if (sendDisplayCommand(extend.session, fingerprint, ExtendDisplay, StartExtend)) extend.markExtended(fingerprint)
                    }
                }
                ACTION_DISCONNECT -> {
                    val h = container.stateHub
                    // Comparing with true also covers a null value. The listener is notified only
                    // when the flag actually changes, while disconnect runs every time.
                    if (true != h.userDisconnected) {
                        h.userDisconnected = true
                        h.onUserDisconnectedChanged.invoke(true)
                    }
                    h.disconnect()
                    // The service stops only if stateHub.wantsLink is false after the disconnect.
                    if (!container.stateHub.wantsLink) {
                        stopSelf()
                        return START_NOT_STICKY
                    }
                }
                // Unlike extend, the extended mark is cleared whether or not the stop command was
                // sent.
                ACTION_STOP_EXTEND -> {
                    val extend = container.uiState
                    val fingerprint = extend.extendedFingerprint()
                    if (fingerprint != null) {
                        sendDisplayCommand(extend.session, fingerprint, ExtendDisplay, StopExtend)
                        extend.clearExtended(fingerprint)
                    }
                }
                ACTION_STOP_MIRROR -> {
                    val channels = container.notificationChannels
                    // Mirroring and its projection are stopped only when the capture state is not
                    // Idle; otherwise the action has no effect.
                    if (channels.state.value != MirrorState.Idle) {
                        channels.stopMirroring()
                        channels.projection().stop()
                    }
                }
                else -> Unit
            }
        } else {
            // A null intent, as delivered on a sticky restart, or an intent without an action is
            // treated as a plain start: promote, connect, then stop again if no link is wanted.
            if (!enterForeground()) {
                stopSelf()
                return START_NOT_STICKY
            }
            container.stateHub.connect()
            if (!container.stateHub.wantsLink) {
                stopSelf()
                return START_NOT_STICKY
            }
        }

        // The collector is created once per service instance; later start commands leave it
        // running.
        if (notifyJob == null) {
            // The stats line only reaches the notification when its text changes.
            val statsLine = combine(
                container.remoteExtent.statsByMac,
                container.settingsStore.settings,
            ) { _, _ -> buildStatsText() }.distinctUntilChanged()
            // combine waits until every input has emitted once, then calls buildNotification on
            // each change of any input. The lambda ignores the values and rebuilds from snapshots,
            // so formFactorFlow and the others serve only as triggers.
            notifyJob = combine(
                listOf<Flow<Any?>>(
                    container.transportStateHub.transportStates,
                    container.deviceScanner.offerPresentation,
                    container.notificationChannels.mirroring,
                    container.formFactorFlow,
                    statsLine,
                ),
            ) { buildNotification() }
                .onEach(::notify)
                .launchIn(scope)
        }
        // START_STICKY asks the system to recreate the service after it is killed; the recreated
        // service arrives here with a null intent.
        return START_STICKY
    }

    companion object {
        /**
         * startForeground and notify both use this ID, so updates replace the foreground
         * notification.
         */
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "link"
        const val ACTION_START = "app.androidlink.link.START"
        const val ACTION_DISCONNECT = "app.androidlink.link.DISCONNECT"
        const val ACTION_EXTEND = "app.androidlink.link.EXTEND"
        const val ACTION_STOP_EXTEND = "app.androidlink.link.STOP_EXTEND"
        const val ACTION_STOP_MIRROR = "app.androidlink.link.STOP_MIRROR"
        const val ACTION_CAMERA = "app.androidlink.link.CAMERA"
        const val ACTION_PROJECTION = "app.androidlink.link.PROJECTION"

        private const val TAG = "LinkService"

        /**
         * Set in onCreate and cleared by the live instance in onDestroy; read through
         * withInstance.
         */
        var instance: WeakReference<LinkService?> = WeakReference(null)

        /** The actions that count as starts of this service. */
        val LINK_START_ACTIONS: Set<String> = setOf(ACTION_START, ACTION_PROJECTION, ACTION_CAMERA)

        /** Set when the user asked the Link to stop; cleared once the service has stopped. */
        var stopRequested: Boolean = false

        /** Start intents sent to this service that have not arrived yet. */
        var pendingCommands: Int = 0

        /** [pendingCommands] and [stopRequested] under the names the camera and the screen capture use. */
        var startCount: Int
            get() = pendingCommands
            set(value) { pendingCommands = value }
        var projectionStarts: Int
            get() = pendingCommands
            set(value) { pendingCommands = value }
        var stopped: Boolean
            get() = stopRequested
            set(value) { stopRequested = value }
        var stopPending: Boolean
            get() = stopRequested
            set(value) { stopRequested = value }

        /** An intent to this service with [action]. */
        @JvmStatic
        fun intent(context: android.content.Context, action: String): Intent = linkServiceIntent(context, action)

        /** Runs [block] on the running service, if there is one. */
        fun withInstance(block: (LinkService) -> Unit) {
            // Does nothing when no service is alive; otherwise block runs synchronously on the
            // caller's thread.
            instance.get()?.let(block)
        }

        /**
         * Drops the projection type unless bit 1 of [keep] is set and the camera type unless bit 2
         * is set, then refreshes the foreground notification if the service is in the foreground.
         */
        @JvmStatic
        fun releaseForegroundTypes(service: LinkService, keep: Int) {
            // keep is a bit mask: 0 clears both types, 1 keeps projection, 2 keeps camera, and 3
            // keeps both and only refreshes.
            val clearProjection = keep and 1 == 0
            val clearCamera = keep and 2 == 0
            if (clearProjection) {
                service.projectionActive = false
            }
            if (clearCamera) {
                service.cameraActive = false
            }
            // Refreshes only a promoted service, because calling startForeground on a service that
            // is not in the foreground would promote it.
            if (service.foreground) {
                service.startForegroundNotification()
            }
        }
    }
}
