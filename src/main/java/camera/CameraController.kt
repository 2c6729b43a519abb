package camera

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Display
import android.view.Surface
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.androidlink.R
import app.androidlink.camera.adapters.CameraConsent
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.link.adapters.LinkService
import app.androidlink.capture.CameraMessageCodec
import app.androidlink.capture.CameraStarted
import app.androidlink.capture.CameraStopped
import app.androidlink.capture.Lens
import app.androidlink.capture.StartConfig
import messaging.send
import telemetry.Telemetry
import app.projection.ScreenEncoder
import kotlin.math.max

/**
 * Streams the device's camera to the linked peer: asks the user's consent, picks a
 * lens and resolution, and encodes with [ScreenEncoder].
 */
internal class CameraController(
    private val application: Application,
    /** Handler that the camera callbacks post their work to. */
    internal val handler: Handler
) : CameraConsent {
    /** Notifications, used to ask the user permission. */
    private val notificationManager =
        application.getSystemService(NotificationManager::class.java)!!
    private val cameraManager = application.getSystemService(CameraManager::class.java)!!

    /** The pending camera request; null when there is none. */
    private var request: StartConfig? = null

    /**
     * Must be set before a request is failed or cancelled and before frames arrive; reading it
     * earlier throws.
     */
    internal lateinit var share: CameraStreamer

    /** Whether the service runs in the foreground for the camera. */
    internal var streaming = false

    /** The thread that talks with [cameraManager]. */
    private var cameraThread: HandlerThread? = null

    internal var device: CameraDevice? = null
    internal var session: CameraCaptureSession? = null

    /** Encodes the frames. */
    private var encoder: ScreenEncoder? = null

    /** Bumped whenever resources are closed; callbacks from an older generation are dropped. */
    internal var generation = 0

    /** The user allowed the camera (CameraConsentActivity). */
    override fun accept() = startService()

    /** The user refused, or stopped the camera from the notification. */
    override fun decline() = cancelRequest()

    /** Starts the link service in the foreground for the camera. */
    fun startService() {
        // Removes the consent notification, which uses the same id 5.
        notificationManager.cancel(5)
        // Does nothing without a pending request; if the service can't start, the request ends
        // with reason "user".
        if (request != null) runCatching {
            application.startForegroundService(
                LinkService.intent(application, "app.androidlink.link.CAMERA")
            )
            LinkService.startCount++
            LinkService.stopped = false
        }.onFailure { e ->
            Log.w("DeviceCamera", "The service won't take on the camera", e)
            Telemetry.reportError(e, "camera.service")
            failRequest("user")
        }
    }

    /**
     * Closes the session and the camera and stops the encoder; callbacks still
     * pending from them are dropped.
     */
    fun closeResources() {
        // Bumped first so callbacks already posted from the objects closed below are dropped.
        generation++
        session?.runCatching(CameraCaptureSession::close)
            .also { session = null }
        device?.runCatching(CameraDevice::close)?.also { device = null }
        // Exceptions from closing the session or device are swallowed; the encoder stop is not
        // wrapped.
        encoder?.stop()
        encoder = null
    }

    /** Stops the feed because of the user. */
    fun cancelRequest() {
        // Without a pending request nothing happens, so the peer gets CameraStopped at most once
        // per request.
        if (request == null) return
        reset()
        // The owner is cleared before sending, so encoder frames stop going to that peer.
        val sender = share.owner ?: return
        share.owner = null
        share.router.send(sender, CameraMessageCodec, CameraStopped("user"))
    }

    /** Stops the feed; the [reason] is sent to the peer. */
    fun failRequest(reason: String) {
        // Same as cancelRequest, but with the caller's reason.
        if (request == null) return
        reset()
        val sender = share.owner ?: return
        share.owner = null
        share.router.send(sender, CameraMessageCodec, CameraStopped(reason))
    }

    /**
     * Picks a resolution within [StartConfig.maxSize] and a frame rate range
     * reaching [StartConfig.fps], starts the encoder and opens the camera.
     */
    fun openCamera(config: StartConfig) {
        // Releases any earlier camera and encoder; their pending callbacks become stale.
        closeResources()
        val lens = config.lens
        val maxSize = config.maxSize
        val fps = config.fps
        // A failing camera list is treated as having no cameras.
        val cameraIds = runCatching { cameraManager.cameraIdList.toList() }
            .getOrDefault(emptyList())
        val cameraId = cameraIds.find { id ->
            val lensFacing = cameraManager.getCameraCharacteristics(id)
                .get(CameraCharacteristics.LENS_FACING)
            // Any lens other than Front looks for a back-facing camera; with no match, the first
            // camera is taken.
            lensFacing == (if (lens == Lens.Front)
                CameraCharacteristics.LENS_FACING_FRONT
            else CameraCharacteristics.LENS_FACING_BACK)
        } ?: cameraIds.firstOrNull() ?: run {
            return failRequest("unavailable")
        }
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val surfaceTexture =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: run {
                return failRequest("unavailable")
            }
        // Sizes the encoder can take, as (width, height).
        val sizes = surfaceTexture.getOutputSizes(MediaCodec::class.java).orEmpty()
            .map { s -> s.width to s.height }
        // The limit applies to the longer side: with maxSize 1280, 1280x720 passes and 1920x1080
        // doesn't.
        val underSize = sizes.filter { (w, h) -> max(w, h) <= maxSize }
        val mode =
            // Take the largest 16:9 size within the limit, else the largest within it;
            // without any, fall back on the smallest size.
            (underSize.filter { (w, h) -> w * 9 == h * 16 }
                .ifEmpty { underSize }
                .maxByOrNull { (w, h) -> w * h }
                ?: sizes.minByOrNull { (w, h) -> w * h }) ?: run {
                return failRequest("unavailable")
            }
        // Angle to turn the frames by, from the sensor's orientation and the display's rotation.
        val isFront = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) ==
            CameraCharacteristics.LENS_FACING_FRONT
        val orientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val startDegrees = application.getSystemService(DisplayManager::class.java)!!
            .getDisplay(Display.DEFAULT_DISPLAY)?.rotation
            .let { rotation ->
                when (rotation) {
                    Surface.ROTATION_270 -> 270
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_90 -> 90
                    else -> 0
                }
            }
        // Adding 360 keeps the back-lens result non-negative. Back sensor 90 with display at 90
        // gives (90-90+360)%360 = 0; front sensor 270 with display at 90 gives 360%360 = 0.
        val rotation = ((if (isFront) orientation + startDegrees
        else orientation - startDegrees + 360)) % 360
        // The range whose upper bound is closest above the requested rate, narrowest first;
        // null when none reaches it.
        val fpsRange =
            cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
                .orEmpty()
                .filter { it.upper >= fps }
                .minByOrNull {
                    (it.upper - fps) * 100 + (it.upper - it.lower)
                }
        val encoder = try {
            // Each frame goes to the link's owner at that moment and is dropped when there is
            // none.
            ScreenEncoder(mode.first, mode.second, config.bitrate) { frame ->
                val peer = share.owner
                if (peer != null) share.router.send(peer, CameraMessageCodec, frame)
            }.apply { start() }
        } catch (e: Exception) {
            Log.w("DeviceCamera", "The encoder won't start at ${mode.first}x${mode.second}", e)
            Telemetry.reportError(e, "camera.encoder_start")
            return failRequest("unavailable")
        }
        // Stored before the camera opens so a later closeResources() stops it.
        this.encoder = encoder
        // Camera callbacks run on their own thread.
        val cameraThread =
            cameraThread ?: HandlerThread("camera").apply { start() }.also {
                cameraThread = it
            }
        val handler = Handler(cameraThread.looper)
        // Each open gets its own generation, captured by every callback created for it.
        generation++
        val generation = generation
        // Sent to the peer by StreamStarter only once the repeating request is running.
        val offer = CameraStarted(mode.first, mode.second, config.lens, rotation)
        try {
            // Throws on a missing permission or an inaccessible camera; either ends the request.
            cameraManager.openCamera(
                cameraId,
                DeviceStateCallback(
                    this, generation, encoder, handler, fpsRange, offer
                ),
                handler
            )
        } catch (e: Exception) {
            Log.w("DeviceCamera", "Can't open camera $cameraId", e)
            Telemetry.reportError(e, "camera.open")
            return failRequest("unavailable")
        }
    }

    /**
     * Opens the camera right away if the service streams and the permission is
     * granted; otherwise asks the user's consent through the consent screen and a
     * notification.
     */
    fun requestCamera(request: StartConfig) {
        // Stored before either path so failRequest() and cancelRequest() act on it.
        this.request = request
        // Opens directly only while the service is in the foreground and the permission is
        // granted.
        if (streaming &&
            ContextCompat.checkSelfPermission(application, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) return openCamera(request)
        // Starting the activity may fail from the background; the failure is ignored and the
        // notification remains.
        runCatching {
            application.startActivity(
                CameraConsentActivity.intent(application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Also post a notification that opens the consent screen.
        val activityStarted =
            PendingIntent.getActivity(
                application, 5, CameraConsentActivity.intent(application),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val notification =
            NotificationCompat.Builder(application, "link")
                .apply {
                    setSmallIcon(R.drawable.ic_android_link_small)
                    setColor(application.getColor(R.color.notification_accent))
                    setContentTitle(application.getString(R.string.camera_consent_title))
                    setContentText(application.getString(R.string.camera_consent_body))
                    setContentIntent(activityStarted)
                    // Tapping removes it; startService() and reset() also cancel id 5.
                    setAutoCancel(true)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                }
                .build()
        // A failed notify is ignored; the request stays pending.
        runCatching { notificationManager.notify(5, notification) }
    }

    /** Disregards the old request and cleans up the resources. */
    private fun reset() {
        // Cleared first, so later failRequest() and cancelRequest() calls do nothing until a new
        // request.
        request = null
        notificationManager.cancel(5)
        closeResources()
        // The service leaves the camera only if it had taken it on.
        if (streaming) {
            streaming = false
            LinkService.withInstance { it.releaseCamera() }
        }
    }
}
