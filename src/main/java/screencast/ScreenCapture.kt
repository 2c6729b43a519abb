/*
 * Serves two roles, and the constructor chooses which one. Built with an Application and a
 * Handler, it drives screen projection. Built with a LinkHost, TrustSettings, a scope and a
 * RingFunctionAdapter, it keeps per-peer sound state. Projection moves through the ProjectionState
 * held in state: onProjectionResult goes from AskingUser to AwaitingService and starts the
 * foreground service, startCapture turns the consent into a mirrored virtual display feeding a
 * ScreenEncoder and reaches Capturing, and reset or stopCapture return to Idle. The fields are
 * untyped and change meaning with the role, so each method casts them and works only on an
 * instance built by the matching constructor.
 */
package screencast

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import screencast.ScreenShare as ConfigHolder
import app.androidlink.link.LinkHost as LinkServiceHelper
import app.androidlink.link.adapters.LinkService
import app.androidlink.ringer.RingFunctionAdapter
import app.androidlink.support2.AppHelper
import app.db.Fingerprint
import app.platform.ShareCallbacks
import app.platform.addPeerListener
import app.projection.ConsentHandler
import app.projection.ProjectionCallback
import capture.CaptureConsent as ProjectionState
import app.projection.ScreenEncoder
import app.transport.Cancellable
import app.volume.ChangeInfo
import app.volume.MacSound
import app.volume.PhoneSound
import app.volume.SoundMessageCodec
import com.google.android.gms.internal.measurement.KeyedStateUpdater
import app.keys.KeyEventUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import lookup.MessageFormat as ResourceReader
import a9.PeerEventHandler
import publish.StatePublisher
import screen.CandidateMessage
import screen.OfferMessage
import screen.ScreenMessageCodec
import service.SerialDescriptorFactory
import telemetry.Telemetry

class ScreenCapture {
    /**
     * An Application in projection mode and a LinkHost in sound-sync mode.
     */
    val context: Any
    val handler: Any
    /**
     * A MediaProjectionManager in projection mode; publishState reads the same field as the local
     * PhoneSound and skips publishing while it is null.
     */
    var projectionManager: Any? = null
    val notificationManager: Any?
    val state: Any
    /**
     * Holds a Boolean meaning "capturing" in projection mode and a Fingerprint-to-state map in
     * sound-sync mode; sharingState is its read-only view.
     */
    val sharingFlow: MutableStateFlow<Any>
    val sharingState: StateFlow<Any>
    /**
     * The ScreenShare that requireShare returns in projection mode, and the CoroutineScope that
     * CaptureCallback launches on in sound-sync mode.
     */
    var share: Any? = null
    var pendingRequest: RingFunctionAdapter? = null
    /**
     * With virtualDisplay and encoder, set by startCapture only after every step succeeds and
     * cleared by stopCapture; sound sync reuses all three.
     */
    var activeProjection: Any? = null
    var virtualDisplay: Any? = null
    var encoder: Any? = null

    constructor(context: Application, handler: Handler) {
        this.context = context
        this.handler = handler
        projectionManager = context.getSystemService(MediaProjectionManager::class.java)
        notificationManager = context.getSystemService(NotificationManager::class.java)
        val holder = AppHelper(24, false)
        holder.primary = ProjectionState.Idle
        state = holder
        // Projection starts Idle with no pending offer and not sharing.
        sharingFlow = MutableStateFlow<Any>(false)
        sharingState = sharingFlow.asStateFlow()
    }

    // Sound sync: notificationManager keeps the last published state per peer, state the peer's
    // base state and activeProjection its pending changes.
    constructor(context: LinkServiceHelper, handler: TrustSettings, scope: CoroutineScope, intervaler: RingFunctionAdapter) {
        this.context = context
        this.handler = handler
        this.share = scope
        this.pendingRequest = intervaler
        this.notificationManager = LinkedHashMap<Any?, Any?>()
        this.state = LinkedHashMap<Any?, Any?>()
        this.activeProjection = LinkedHashMap<Any?, Any?>()
        this.sharingFlow = MutableStateFlow<Any>(emptyMap<Any?, Any?>())
        this.sharingState = sharingFlow.asStateFlow()
        // publishState submits per-peer local state to this updater, and StatePublisher is its
        // output.
        this.virtualDisplay = KeyedStateUpdater(scope, null, StatePublisher(3, this), 12)
        // This updater is given a reference to TrustSettings.merge on handler as its combining
        // function, and its results go to CaptureCallback kind 0, which sends them to the peer.
        this.encoder = KeyedStateUpdater(
            scope,
            RingFunctionAdapter(
                2,
                handler,
                TrustSettings::class.java,
                "merge",
                "merge(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
                0,
                6
            ),
            CaptureCallback(this, 0),
            4
        )
        // Incoming SoundMessages go to CaptureCallback kind 1, and the subscription and the peer
        // listener are registered together as Cancellables.
        val x = arrayOf<Cancellable>(
            ShareCallbacks.subscribe(context, SoundMessageCodec, CaptureCallback(this, 1)),
            context.addPeerListener(PeerEventHandler(5, this))
        )
        KeyEventUtils.registerAll(x)
    }


    /**
     * Acts only while AskingUser: a result code of -1 (Activity.RESULT_OK) with data moves to
     * AwaitingService and hands both to the projection service as extras, while any other result,
     * or a throw while starting the service, resets to Idle.
     */
    fun onProjectionResult(data: Intent?, code: Int) {
        val holder = state as AppHelper
        val current = holder.primary as ProjectionState?
        if (current == ProjectionState.AskingUser) {
            if (code == -1 && data != null) {
                if (current == ProjectionState.AskingUser) {
                    holder.primary = ProjectionState.AwaitingService
                }
                val failure = runCatching {
                    val appContext = context as Application
                    val serviceIntent = SerialDescriptorFactory.serviceIntent(appContext, "app.androidlink.link.PROJECTION")
                        .putExtra("resultCode", code)
                        .putExtra("data", data)
                    appContext.startForegroundService(serviceIntent)
                    // These service flags change only after startForegroundService returned
                    // without throwing.
                    LinkService.projectionStarts++
                    LinkService.stopPending = false
                }.exceptionOrNull()
                if (failure != null) {
                    Log.w("ScreenCapture", "The service won't take on the projection", failure)
                    Telemetry.reportError(failure, "screen.projection_service")
                    reset()
                }
                return
            }
            reset()
        }
    }

    /**
     * Drops the pending offer, returns to Idle, clears sharing and cancels the notification posted
     * under id 2, then stops sharing; requireShare throws if share is unset, but only after these
     * steps have run.
     */
    fun reset() {
        val holder = state as AppHelper
        holder.secondary = null
        holder.primary = ProjectionState.Idle
        this.sharingFlow.value = false
        (this.notificationManager as NotificationManager).cancel(2)
        requireShare().stopSharing()
    }

    /**
     * Throws UninitializedPropertyAccessException when share is null, and ClassCastException when
     * it holds something other than a ScreenShare.
     */
    fun requireShare(): ConfigHolder {
        return share as ConfigHolder?
            ?: throw UninitializedPropertyAccessException("lateinit property share has not been initialized")
    }

    /**
     * Requires AwaitingService with a pending OfferMessage, which carries maxSide and bitrate;
     * without both it only ends the projection and leaves the state as it is.
     */
    fun startCapture(projectionData: Intent?, resultCode: Int) {
        val remainingHandler = handler as Handler
        val appContext = context as Application
        val appHelper = state as AppHelper
        var advertisedOffer = appHelper.secondary as OfferMessage?
        if (appHelper.primary as ProjectionState? != ProjectionState.AwaitingService) {
            advertisedOffer = null
        }
        if (advertisedOffer == null) {
            SerialDescriptorFactory.endProjection()
            return
        }

        // A missing intent or a throwing getMediaProjection both give null, which ends the
        // projection and resets.
        val projection = if (projectionData != null) {
            runCatching {
                (projectionManager as MediaProjectionManager).getMediaProjection(resultCode, projectionData)
            }.getOrNull()
        } else {
            null
        }
        if (projection == null) {
            SerialDescriptorFactory.endProjection()
            reset()
            return
        }

        projection.registerCallback(ProjectionCallback(this, projection), remainingHandler)

        // Scale the screen so that its longer edge fits maxSide, rounded down to a multiple of 8 (at least 8).
        val maxSide = advertisedOffer.maxSide
        val boundsRect = appContext.getSystemService(WindowManager::class.java)!!
            .maximumWindowMetrics.bounds
        // coerceAtLeast(1) keeps the division from hitting zero, and minOf with 1f means a screen
        // smaller than maxSide is never enlarged.
        val screenWidth = boundsRect.width().coerceAtLeast(1)
        val screenHeight = boundsRect.height().coerceAtLeast(1)
        val scaleDownRatio = minOf(
            1f,
            maxSide.toFloat() / maxOf(screenWidth, screenHeight)
        )
        // With a 1000x2000 screen and maxSide 1000 the ratio is 0.5, so the width 500 rounds down
        // to 496 and the height 1000 stays 1000.
        val targetWidth = ((screenWidth * scaleDownRatio).toInt() / 8 * 8).coerceAtLeast(8)
        val targetHeight = ((screenHeight * scaleDownRatio).toInt() / 8 * 8).coerceAtLeast(8)
        // If the encoder won't start, cleanup stops the projection, ends it and resets, in that
        // order.
        val screenEncoder = try {
            ScreenEncoder(
                targetWidth,
                targetHeight,
                advertisedOffer.bitrate,
                ConsentHandler(0, this)
            ).apply { start() }
        } catch (start: Exception) {
            Log.w(
                "ScreenCapture",
                "The encoder won't start at ${targetWidth}x$targetHeight",
                start
            )
            Telemetry.reportError(start, "screen.encoder_start")
            projection.stop()
            SerialDescriptorFactory.endProjection()
            reset()
            return
        }

        // Mirror the display into the encoder's surface.
        val display = try {
            projection.createVirtualDisplay(
                "Link",
                targetWidth,
                targetHeight,
                appContext.resources.displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                screenEncoder.surface,
                null,
                remainingHandler
            )
        } catch (create: Exception) {
            // The encoder has already started by now, so it is stopped before the projection.
            Log.w("ScreenCapture", "No virtual display for the capture", create)
            Telemetry.reportError(create, "screen.virtual_display")
            screenEncoder.stop()
            projection.stop()
            SerialDescriptorFactory.endProjection()
            reset()
            return
        }
        // These fields are assigned only here, after encoder and display both exist, so
        // stopCapture sees either all of them or none.
        virtualDisplay = display
        activeProjection = projection
        encoder = screenEncoder
        appHelper.secondary = null
        appHelper.primary = ProjectionState.Capturing
        sharingFlow.value = true
        val holder = requireShare()
        val holderTarget = holder.target
        // connected is true only when a target exists, and only then does the peer receive a
        // CandidateMessage with the chosen size.
        holder.connected = holderTarget != null
        if (holderTarget != null) {
            ShareCallbacks.send(
                holder.linkHelper as LinkServiceHelper, holderTarget, ScreenMessageCodec,
                CandidateMessage(targetWidth, targetHeight)
            )
        }
    }

    /**
     * Sound sync only: a peer id with no base state in state changes nothing. Otherwise each
     * pending VersionedChange for that peer in activeProjection is folded over the base with
     * MacSound.applyChange, in the inner map's iteration order. The result replaces the peer's
     * entry in sharingFlow, and the stored base is left untouched.
     */
    fun applyChanges(id: String) {
        var change: Any? = ResourceReader.lookup(id, state as LinkedHashMap<*, *>)
        if (change != null) {
            val localAndPeer =
                ResourceReader.lookup(id, activeProjection as LinkedHashMap<*, *>) as Map<*, *>?

            for (entry in (localAndPeer ?: emptyMap<Any?, Any?>()).values) {
                val versionedChange = entry as VersionedChange
                val sound = change as MacSound
                val incomingChange = versionedChange.change as ChangeInfo
                change = sound.applyChange(incomingChange)
            }
            // update retries the lambda until it can compare-and-set, so a concurrent change to
            // the map is not lost.
            sharingFlow.update { current ->
                @Suppress("UNCHECKED_CAST")
                (current as Map<Any?, Any?>) + Pair<Any?, Any?>(Fingerprint(id), change)
            }
        }
    }

    /**
     * Always cancels the notification, returns to Idle and clears sharing.
     */
    fun stopCapture() {
        (this.notificationManager as NotificationManager).cancel(2)
        val appHelper = this.state as AppHelper
        val unsolicitedStopWhileWaiting = appHelper.primary as ProjectionState? == ProjectionState.AwaitingService
        appHelper.secondary = null
        appHelper.primary = ProjectionState.Idle
        this.sharingFlow.value = false
        val projection = this.activeProjection as MediaProjection?
        if (projection == null) {
            // With no active projection, endProjection runs only if the state was AwaitingService
            // before this call.
            if (unsolicitedStopWhileWaiting) {
                SerialDescriptorFactory.endProjection()
            }
            return
        }
        // activeProjection is cleared before the teardown, so a repeated call takes the early
        // return above. The display is released before the encoder and projection stop.
        this.activeProjection = null
        (this.virtualDisplay as VirtualDisplay?)?.release()
        this.virtualDisplay = null
        (this.encoder as ScreenEncoder?)?.stop()
        this.encoder = null
        projection.stop()
        SerialDescriptorFactory.endProjection()
    }

    companion object {
        // Submits the local state for the peer unless it equals the state last published to it.
        @JvmStatic
        fun publishState(screenCapture: ScreenCapture, peerID: String) {
            val receiver = screenCapture.projectionManager as PhoneSound?
            @Suppress("UNCHECKED_CAST")
            if (receiver != null &&
                (screenCapture.notificationManager as LinkedHashMap<Any?, Any?>)[Fingerprint(peerID)] != receiver
            ) {
                (screenCapture.virtualDisplay as KeyedStateUpdater).submit(Fingerprint(peerID), receiver)
            }
        }
    }
}
