/*
 * Connects the phone's input and lifecycle to the shared app container. onCreate builds the
 * navigator, presenters, pull-down pill controller and the remote gesture and keyboard handlers,
 * and starts collectors that copy settings, aspect-ratio and overlay flows into Compose state
 * fields. The volume keys go first to an open TV remote screen, then to the current device's
 * volume when every condition allows it, and otherwise to the system. Each touch reaches
 * dispatchTouchEvent, which runs it through the pill's pull tracker while the pill is enabled and
 * holds a down event back until the gesture is decided. onResume installs permission, consent and
 * clipboard hooks in the container and takes the Wi-Fi lock, and onPause clears the hooks and
 * releases the lock; onStart and onStop pair the screen receiver with the foreground object's
 * start or stop, and every override relies on the lateinit fields that onCreate assigns.
 */
package app.androidlink

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import app.androidlink.actions2.ActivityResultHandler
import app.androidlink.actions2.AppEventReceiver
import app.androidlink.actions2.MainActivityAction
import app.androidlink.actions2.ReferenceAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.androidlink.app.AndroidLinkApp
import app.androidlink.tvremote.ui.TvRemoteEvent
import capture.CaptureConsent
import app.androidlink.app.AppContainer
import app.androidlink.app.updateSize
import core.Navigator
import core.Presenters
import devices.VolumeStep
import disclosure.Disclosure
import displays.openDisplay
import gesture.DefaultPlacement
import app.display2.DisplaySize
import gesture.PullPhase
import gesture.PullResult
import gesture.PullTracker
import gesture.UserTrigger
import grants.GrantMode
import protocol.RemoteKey
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import main.PendingRequest
import notifications.RequiredNotifications
import overlay.LinkOverlay
import pill.OverlayState
import pill.PillController
import pill.ScreenOnPolicy
import app.devicehome2.TouchDecision
import app.devicehome2.TouchPhase
import prompts.NotificationGate
import prompts.NotificationPrompt
import rationale.Rationale
import rationale.RationaleCard
import remote.RemoteInput
import screens.Screen
import session.FrameCounter
import app.display.WifiLockHolder as HighPerfWifiLock
import session.SurfaceBinding
import app.androidlink.gesture.GestureRecognizer
import app.input.InputMode
import kotlin.math.abs

/**
 * Single activity hosting the Compose UI. It owns the activity-bound pieces (result launchers,
 * touch routing through the pull-down pill, screen-on and Wi-Fi locks) and forwards lifecycle
 * changes to the shared [AppContainer].
 */
class MainActivity : ComponentActivity() {

    /**
     * Set to true by mirrorSurface's third callback; onCreate wraps it in snapshotFlow for the
     * link overlay, so it must stay snapshot state for the overlay to see changes.
     */
    var displayShown by mutableStateOf(false)
    /** The link reconnecting while the display shows (handlers/ActionHandler kind 1). */
    val stopped = mutableStateOf(false)
    /**
     * Kept equal to runtime.mirror.overLink by the onEach collector launched in onCreate.
     */
    var mirrorBlocksRemote by mutableStateOf(false)
    var awaitingAuth = false
    /**
     * Assigned once in onCreate; showDisplay reads it with a null check, so a call before onCreate
     * skips the overlay step.
     */
    var linkOverlay: LinkOverlay? = null
    var pendingClipboard: String? = null
    /**
     * Copy of the overlay state's visible flag, kept current by a collector in onCreate.
     */
    var overlayShown by mutableStateOf(false)
    /**
     * Holds 1.6 until the first value collected from runtime.mirror.aspectRatio replaces it.
     */
    var displayAspect by mutableFloatStateOf(1.6f)
    /**
     * The first lambda hands a new surface to runtime.mirror.attach, the second stores the
     * reported width and rescales remote input, and the third marks the display as shown.
     */
    val mirrorSurface = SurfaceBinding(
        { surface -> runtime.mirror.attach(surface) },
        { width, _ ->
            viewWidth = width
            // remoteInput.scale is divided by viewWidth, so it must be recomputed each time the
            // width changes; a stale width would scale pointer movement wrongly.
            updateRemoteScale()
        },
        { displayShown = true },
    )
    // The texture's Surface is owned by the first-commit listener, which lends it to mirrorSurface
    // and binds it to the Extend display's stream.
    init { mirrorSurface.owner = app.androidlink.actions2.SurfaceTextureCallback(this) }
    /**
     * Both are assigned in onCreate; onPause checks isInitialized before using remoteTouch, and
     * KeyboardEffect and updateRemoteScale assume remoteInput exists.
     */
    lateinit var remoteTouch: GestureRecognizer
    lateinit var remoteInput: RemoteInput
    var pendingRequest: PendingRequest? = null
    /**
     * Only the third lambda does anything here: it tells runtime.mirror that the preview is ready,
     * while attach and resize are no-ops.
     */
    val previewSurface = SurfaceBinding({}, { _, _ -> }, { runtime.mirror.onPreviewReady() })
    /**
     * Read inside the map over runtime.links.connected in onCreate, so a connected emission that
     * arrives while the keyguard is locked reaches the overlay as false.
     */
    var keyguardLocked by mutableStateOf(false)

    // Screen on/off and unlock change whether the keyguard covers the activity.
    val screenReceiver = AppEventReceiver(0, this)

    /**
     * Assigned from the application object at the start of onCreate; every lifecycle override
     * dereferences it, along with navigator and presenters.
     */
    lateinit var runtime: AppContainer
    lateinit var navigator: Navigator
    lateinit var presenters: Presenters
    /**
     * Holds the deferred that askNotifications awaits; the result of the request arrives through
     * ActivityResultHandler kind 2.
     */
    var notificationResult: CompletableDeferred<Boolean>? = null
    /**
     * The launchers are field initializers, so they are registered during construction. The
     * Activity Result API rejects registration once the activity has reached STARTED.
     */
    val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 2)::onActivityResult)
    lateinit var requiredNotifications: RequiredNotifications
    /**
     * A one-shot callback that permissions.requestAudio sets just before launching; the launcher
     * invokes it and then clears it, so each result answers one request and is never reused.
     */
    var onAudioPermission: ((Boolean) -> Unit)? = null
    val audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onAudioPermission?.invoke(granted)
        onAudioPermission = null
    }
    /**
     * Same one-shot pattern as onAudioPermission, filled by permissions.requestLocation for the
     * fine-location request.
     */
    var onLocationPermission: ((Boolean) -> Unit)? = null
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onLocationPermission?.invoke(granted)
        onLocationPermission = null
    }
    /**
     * Filled only by callers that want the result of a settings screen; permissions.openSettings
     * launches through the same launcher without setting it, and then the result is dropped.
     */
    var onSettingsResult: ((ActivityResult) -> Unit)? = null
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSettingsResult?.invoke(result)
        onSettingsResult = null
    }
    /**
     * askScreenConsent launches the capture-consent intent here; the result goes to
     * ActivityResultHandler kind 1.
     */
    val screenCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1)::onActivityResult)
    /** The permission, camera, Bluetooth and SMS results' callbacks (ActivityResultHandler kinds 0, 3, 4 and the rest). */
    var permissionsCallback: ((Boolean) -> Unit)? = null
    var cameraCallback: ((Boolean) -> Unit)? = null
    var bluetoothCallback: ((Boolean) -> Unit)? = null
    var smsCallback: ((Boolean) -> Unit)? = null
    /** The camera, Bluetooth, permissions and SMS requests that MainActivityAction kinds 1 to 4 launch. */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 3)::onActivityResult)
    val bluetoothLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 4)::onActivityResult)
    /**
     * These two take an array of permission names and return a map from name to grant, unlike the
     * single-permission launchers above, which return one Boolean.
     */
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultHandler(this, 0)::onActivityResult)
    val smsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultHandler(this, 5)::onActivityResult)
    /** Whether the window's sound is muted (MainActivityAction kind 5). */
    val soundMuted = mutableStateOf(false)
    /**
     * Launched by the permissions.requestPermissions hook that onResume installs; the whole map of
     * grants goes to runtime.permissions.onResults.
     */
    val nearbyPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            runtime.permissions.onResults(results)
        }
    val frameCounter = FrameCounter()
    /**
     * Created on first use in onResume or onPause; acquire and release there are wrapped in
     * runCatching, so an exception from the lock does not escape the lifecycle call.
     */
    val wifiLock by lazy { HighPerfWifiLock(this) }
    /**
     * Assigned in onCreate; dispatchTouchEvent dereferences it for every event.
     */
    lateinit var pill: PillController
    /**
     * A copy made with MotionEvent.obtain and owned by this field; every branch that drops it
     * recycles it and sets it to null, so at most one copy is held.
     */
    var keptDown: MotionEvent? = null
    /**
     * The window's keep-screen-on flag changes only through this lambda, when
     * ScreenOnPolicy.update runs after onResume or onPause sets resumed.
     */
    val screenOn = ScreenOnPolicy { keepOn ->
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    /**
     * A null or non-positive value counts as unknown: updateRemoteScale then sets both scales to
     * null.
     */
    var remoteWidth: Float? = null
    /**
     * Pixel width of the texture view, written by mirrorSurface's size callback; it stays 0 until
     * the first size arrives, which updateRemoteScale treats as unknown.
     */
    var viewWidth = 0
    /** Fits the Mac's display sizes to this phone's decoder (WindowBackgroundUpdate mode 1). */
    @JvmField val bridge = app.display.DecoderFitter()
    /** The last width LayoutChangeListener saw; only a change of it rescales the remote view. */
    @JvmField var layoutWidth = 0
    /**
     * Set by createRemoteView so updateProgress can fade it; it stays null until that view exists.
     */
    var textureView: TextureView? = null
    /** Whether the remote view's touches reach the Mac, after the session's touch flag (DispatchLambda kind 15); its source is the input mode. */
    @JvmField val touch = app.androidlink.actions.TouchGate { runtime.settingsStore.current.value.input }
    /** How far the pull-down has gone (0..1), or null when none is under way (DispatchLambda kind 16). */
    var progress: Float? = null

    /** Fades the Mac's display as the pull-down goes on. */
    fun updateProgress() {
        // Example: progress 0.25 gives alpha 0.75, and null (no pull under way) leaves the view
        // fully opaque.
        textureView?.alpha = 1.0f - (progress ?: 0.0f)
    }
    /** The one-pixel view over the Mac display that takes the keyboard (DispatchingReference kind 6). */
    var inputView: app.androidlink.actions2.RemoteInputView? = null

    /** The Mac display's view: its video is decoded onto the view's texture (mirrorSurface, whose Surface SurfaceTextureCallback owns); a mouse over it moves the Mac's. */
    fun createRemoteView(context: Context): TextureView = TextureView(context).also { view ->
        view.surfaceTextureListener = mirrorSurface
        // Generic motion events, such as mouse hover and scroll, go to RemoteMotionListener rather
        // than the touch path.
        view.setOnGenericMotionListener(app.androidlink.actions2.RemoteMotionListener(this))
        // Kept for updateProgress; each call replaces the reference with the newest view.
        textureView = view
    }

    /** The surface over the Mac display whose touches drive the Mac's pointer. */
    fun createRemoteTouchSurface(context: Context): android.view.View = android.view.View(context).also { view ->
        view.setOnTouchListener(app.androidlink.actions2.RemoteTouchListener(this, view))
    }

    /**
     * The deferred is created, stored and launched on Main so that the field write and the launch
     * happen on the UI thread; the await then runs on the caller's dispatcher until the result
     * arrives.
     */
    suspend fun askNotifications(): Boolean {
        val result = withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<Boolean>()
            notificationResult = deferred
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            deferred
        }
        return result.await()
    }

    /**
     * A zero width or height is ignored. Otherwise it waits 250 ms, builds DisplaySize on
     * Dispatchers.Default and passes it to runtime.displayLayout.updateSize; if the caller is
     * cancelled during the delay, the update is dropped.
     */
    suspend fun updateDisplaySize(size: IntSize) {
        if (size.width == 0 || size.height == 0) {
            return
        }
        delay(250L)
        val displaySize = withContext(Dispatchers.Default) { DisplaySize(size.width, size.height) }
        runtime.displayLayout.updateSize(displaySize)
    }

    /**
     * Volume up and down are checked in order: first the open TV remote, then the current device's
     * volume. Any key that neither consumes falls through to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val remoteKey = when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> RemoteKey.VolumeUp
            KeyEvent.KEYCODE_VOLUME_DOWN -> RemoteKey.VolumeDown
            else -> null
        }
        if (remoteKey != null) {
            // While the TV remote is open, the volume keys drive the TV.
            val remoteId = navigator.tvRemoteId.value?.takeIf { navigator.screen.value == Screen.TvRemote }
            if (remoteId != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    presenters.tvRemote.onEvent(remoteId, TvRemoteEvent.Press(remoteKey))
                }
                // Both down and up events are consumed, so the phone's own volume does not change,
                // but only the down sends a press.
                return true
            }
        }
        val volumeKeys = runtime.volumeKeys
        val audioManager = volumeKeys.audioManager
        val remotes = volumeKeys.remotes
        val up = event.keyCode == KeyEvent.KEYCODE_VOLUME_UP
        if (up || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val device = volumeKeys.currentDevice()
            if (device != null) {
                val remote = remotes.devices.value[device]
                val enabled = volumeKeys.isEnabled(device)
                val hasRemote = remote != null
                val supported = volumeKeys.isSupported(device)
                // A remote whose status is null is taken to allow volume control; with no remote
                // the value is false.
                val canSetVolume = if (remote != null) remote.status()?.volumeControl ?: true else false
                val musicActive = audioManager.isMusicActive
                val inCall = audioManager.mode != AudioManager.MODE_NORMAL
                // All six must hold. With music playing on the phone, or an audio mode other than
                // MODE_NORMAL (such as a call), the keys fall through to the phone's volume.
                if (enabled && hasRemote && supported && canSetVolume && !musicActive && !inCall) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        remotes.send(device, VolumeStep(if (up) 1 else -1))
                        // Cancelling the previous sync before launching a new one leaves only one
                        // syncVolume job after a burst of presses, started after the last press.
                        volumeKeys.syncJob?.cancel()
                        volumeKeys.syncJob = volumeKeys.scope.launch { volumeKeys.syncVolume(device) }
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Each event is mapped to a phase, run through the pill's pull tracker to get a PullResult,
     * turned into a TouchDecision and then carried out. A down event may be held in keptDown and
     * either replayed or discarded once the gesture is decided.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val phase = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> TouchPhase.Down
            MotionEvent.ACTION_UP -> TouchPhase.Up
            MotionEvent.ACTION_CANCEL -> TouchPhase.Cancel
            MotionEvent.ACTION_POINTER_DOWN -> TouchPhase.OtherFinger
            else -> TouchPhase.Move
        }
        val pill = pill
        val x = event.x
        val y = event.y
        val state = pill.state
        val tracker = pill.tracker
        val pullDistance = tracker.pullDistance
        val touchSlop = tracker.touchSlop
        if (phase == TouchPhase.Down) {
            // The enabled flag is read only at down, so turning the pill on or off in the middle
            // of a gesture does not split that gesture between the two paths.
            pill.tracking = pill.enabled
        }
        val decision = if (!pill.tracking) {
            TouchDecision.Pass
        } else {
            val result = when (phase) {
                TouchPhase.Down -> {
                    tracker.startX = x
                    tracker.startY = y
                    tracker.progress = 0.0f
                    // Only a touch starting in the top edge zone may become a pull.
                    if (y <= tracker.edgeHeight) {
                        tracker.phase = PullPhase.Watching
                        PullResult.Pending
                    } else {
                        tracker.phase = PullPhase.Passing
                        PullResult.Ignored
                    }
                }
                // A second finger before a pull starts cancels it and replays the held down event;
                // once pulling has begun, extra fingers only repeat the current progress.
                TouchPhase.OtherFinger -> when (tracker.phase) {
                    PullPhase.Watching -> {
                        tracker.phase = PullPhase.Passing
                        PullResult.Cancelled
                    }
                    PullPhase.Pulling -> PullResult.Progress(tracker.progress)
                    else -> PullResult.Ignored
                }
                TouchPhase.Move -> when (tracker.phase) {
                    PullPhase.Watching -> {
                        val dx = x - tracker.startX
                        val dy = y - tracker.startY
                        // Example with touchSlop 8: starting at y 10 and now at y 30 with x moved
                        // 5 gives dy 20, which is over 8 and at least 5, so it becomes a pull with
                        // progress (20 - 8) / pullDistance, or 0.05 when pullDistance is 240.
                        if (dy > touchSlop && dy >= abs(dx)) {
                            tracker.phase = PullPhase.Pulling
                            tracker.progress = ((dy - touchSlop) / pullDistance).coerceIn(0.0f, 1.0f)
                            PullResult.Progress(tracker.progress)
                        } else if (abs(dx) > touchSlop || dy < -touchSlop) {
                            tracker.phase = PullPhase.Passing
                            PullResult.Cancelled
                        } else {
                            PullResult.Pending
                        }
                    }
                    PullPhase.Pulling -> {
                        // Once pulling, progress follows only the vertical distance from the
                        // start, clamped to 0..1, so moving back up lowers it toward 0 and
                        // sideways motion has no effect.
                        tracker.progress = ((y - tracker.startY - touchSlop) / pullDistance).coerceIn(0.0f, 1.0f)
                        PullResult.Progress(tracker.progress)
                    }
                    else -> PullResult.Ignored
                }
                // Lift and cancel both end tracking through tracker.release, passing true for a
                // lift and false for a cancel; its result is mapped below.
                TouchPhase.Up -> tracker.release(true)
                TouchPhase.Cancel -> tracker.release(false)
            }
            // Pending and Progress keep consuming events. Cancelled replays the held down, Ignored
            // passes the event on, and Released consumes it.
            when (result) {
                PullResult.Pending -> TouchDecision.Keep
                PullResult.Cancelled -> TouchDecision.ForwardKept
                PullResult.Ignored -> TouchDecision.DropKeptAndPass
                is PullResult.Progress -> {
                    // The update is an atomic read-modify-write on the pill's state flow, so
                    // concurrent writers do not lose each other's changes.
                    state.update { it.copy(progress = result.fraction) }
                    TouchDecision.Keep
                }
                is PullResult.Released -> {
                    state.update { it.copy(progress = null) }
                    // The release result chooses open or close, and the held down event is
                    // discarded, so the views receive none of the events of a pull that reached
                    // this point.
                    if (result.open) {
                        pill.open()
                    } else {
                        pill.close()
                    }
                    TouchDecision.DropKept
                }
            }
        }
        return when (decision) {
            TouchDecision.Pass -> super.dispatchTouchEvent(event)
            TouchDecision.Keep -> {
                // Hold the down event back until the gesture is decided.
                if (phase == TouchPhase.Down) {
                    // obtain makes a copy because the framework may reuse the original after
                    // dispatch. Only the down is kept; later moves that return Keep are simply
                    // consumed.
                    keptDown = MotionEvent.obtain(event)
                }
                true
            }
            TouchDecision.ForwardKept -> {
                // Replaying the held down before the current event lets the views see the gesture
                // from its start.
                keptDown?.let { super.dispatchTouchEvent(it) }
                keptDown?.recycle()
                keptDown = null
                super.dispatchTouchEvent(event)
            }
            TouchDecision.DropKeptAndPass -> {
                // A down outside the edge zone ends up here: nothing useful was kept, and the
                // event is dispatched normally.
                keptDown?.recycle()
                keptDown = null
                super.dispatchTouchEvent(event)
            }
            TouchDecision.DropKept -> {
                keptDown?.recycle()
                keptDown = null
                true
            }
        }
    }

    /**
     * Back or an outside tap dismisses the dialog and reports false; otherwise the card reports
     * the user's choice through onResult.
     */
    @Composable
    fun RationaleDialog(rationale: Rationale, onResult: (Boolean) -> Unit) {
        Dialog(onDismissRequest = { onResult(false) }, properties = DialogProperties()) {
            RationaleCard(rationale, onResult)
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun KeyboardEffect() {
        val imeVisible = WindowInsets.isImeVisible
        // Keyed on the visibility, the effect restarts on each change, so remoteInput learns of
        // every show and hide of the on-screen keyboard.
        LaunchedEffect(imeVisible) {
            remoteInput.keyboardShown = imeVisible
        }
    }

    /**
     * Order matters here: runtime must be assigned before the pill, navigator, presenters,
     * recognizers and collectors that read it. The launching intent is handled before setContent
     * builds the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Together with edge-to-edge, drawing into the cutout area lets the content reach every
        // screen edge.
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
        runtime = (application as AndroidLinkApp).container
        val density = resources.displayMetrics.density
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop.toFloat()
        // The two lengths are given in dp and multiplied by density to get pixels, matching the
        // pixel touch slop from ViewConfiguration.
        pill = PillController(PullTracker(32.0f * density, touchSlop, 96.0f * density), lifecycleScope)
        // The navigator gets these four actions as lambdas, so navigation code can request
        // permission, open a link, show the display or finish without holding the activity type.
        val navigator = Navigator(::requestNotificationPermission, ::openWebsite, { showDisplay() }, { finish() })
        this.navigator = navigator
        navigator.screens = app.androidlink.app.ScreenNavigator(runtime.settingsStore, runtime.disclosures, notificationPermission, settingsLauncher)
        presenters = Presenters(this, runtime, navigator, lifecycleScope)
        requiredNotifications = RequiredNotifications(
            NotificationGate(
                NotificationPrompt(this, runtime.settings, ::askNotifications, { runtime.openNotificationSettings() }),
            ),
            lifecycleScope,
            Dispatchers.Default,
        )
        // Touches on the remote desktop's stream, read in the link setting's input mode.
        val remoteTouch = GestureRecognizer(
            runtime.settingsStore.current.value.input ?: InputMode.Trackpad,
            density,
            { ms, frame -> window.decorView.postDelayed(frame, ms) },
            {},
        )
        // Gestures recognized on the remote surface are delivered to MainActivityAction kind 8.
        remoteTouch.listener = MainActivityAction(this, 8)
        this.remoteTouch = remoteTouch
        remoteInput = RemoteInput(density, MainActivityAction(this, 0))
        lifecycleScope.launch {
            // Each change of the input setting is pushed to remoteTouch; a null setting falls back
            // to Trackpad, as in the constructor above.
            runtime.settingsStore.current.map { it.input ?: InputMode.Trackpad }.collect(ReferenceAdapter(0, remoteTouch))
        }
        lifecycleScope.launch {
            runtime.mirror.aspectRatio.collect { displayAspect = it }
        }
        // The overlay combines four sources: whether the display is shown, the mirror's over-link
        // flag, link connection masked by the keyguard, and the paused flag. It runs in
        // lifecycleScope, so it stops with the activity.
        val overlay = LinkOverlay(
            snapshotFlow { displayShown },
            runtime.mirror.overLink,
            runtime.links.connected.map { connected -> connected && !keyguardLocked },
            runtime.linkPaused,
            lifecycleScope,
        )
        linkOverlay = overlay
        runtime.mirror.overLink
            .onEach { overLink -> mirrorBlocksRemote = overLink }
            .launchIn(lifecycleScope)
        lifecycleScope.launch {
            overlay.state.collect { overlayShown = it.visible }
        }
        // Only a fresh start handles the launching intent; after a recreation savedInstanceState
        // is non-null, and handling the intent again would repeat its one-shot actions.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        // Checks whether any activity resolves a plain VIEW intent for a web address; the answer
        // becomes a flag for the root composable.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://website.example"))
        val info = packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        var canOpenWebsite = false
        if (info != null) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                // A TV stub handler does not count as a browser.
                canOpenWebsite = !(activityInfo.packageName.startsWith("com.android.tv.") &&
                    activityInfo.name.endsWith("Stub"))
            }
        }
        // The flag is passed negated, so the UI gets true when no browser was found;
        // canOpenWebsite stays false when nothing resolves or the resolved handler lacks activity
        // info.
        setContent { app.callbacks.AppScreenLambda(this, !canOpenWebsite).invoke(androidx.compose.runtime.currentComposer, 0) }
    }

    /**
     * Deactivates mirrorSurface and clears its target before the activity is torn down.
     */
    override fun onDestroy() {
        mirrorSurface.active = false
        mirrorSurface.target = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest intent instead of the one that first
        // started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Undoes onResume: the remote gesture is ended, the screen-on policy is told the activity is
     * paused, the Wi-Fi lock is released, the container hooks are cleared and the clipboard
     * listener is removed.
     */
    override fun onPause() {
        if (::remoteTouch.isInitialized) {
            // A remote gesture cut off by the pause is finished by dispatching the recognizer's
            // release result.
            remoteTouch.dispatch(remoteTouch.recognizer.releaseGesture())
        }
        screenOn.resumed = false
        screenOn.update()
        val lock = wifiLock.wifiLock
        runCatching {
            // release is called only while the lock is held, and runCatching absorbs any exception
            // it throws.
            if (lock.isHeld) {
                lock.release()
            }
        }
        val runtime = runtime
        // These hooks launch through this activity's launchers, so they are set only between
        // onResume and onPause.
        runtime.projection.requestConsent = null
        val permissions = runtime.permissions
        permissions.requestPermissions = null
        permissions.requestLocation = null
        permissions.requestAudio = null
        permissions.openSettings = null
        runtime.textsPresenter.askAccess = null
        val clipboard = runtime.clipboard
        // The listening flag keeps the add and remove calls paired, so the listener is never
        // removed twice or left registered.
        if (clipboard.listening) {
            clipboard.listening = false
            clipboard.manager.removePrimaryClipChangedListener(clipboard.listener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val overlayAccess = runtime.overlayAccess
        if (overlayAccess != null) {
            val context = overlayAccess.context
            overlayAccess.canDrawOverlays.value = Settings.canDrawOverlays(context)
            // Before API 34 no special access is needed for full-screen intents, so the flag is
            // true; from 34 NotificationManager.canUseFullScreenIntent decides.
            overlayAccess.canUseFullScreenIntent.value = Build.VERSION.SDK_INT < 34 ||
                context.getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent()
            val checker = overlayAccess.checker
            checker.scope.launch { checker.refresh() }
        }
        updateKeyguardLocked()
        val displayAccess = runtime.displayAccess
        displayAccess.granted.value = displayAccess.isGranted()
        val required = requiredNotifications
        // The check runs on the dispatcher that RequiredNotifications was built with, which is
        // Dispatchers.Default.
        required.scope.launch(required.dispatcher) { required.check() }
        val permissions = runtime.permissions
        // Each hook routes a container request to one of this activity's launchers; location and
        // audio first store their one-shot callbacks.
        permissions.requestPermissions = { requested -> nearbyPermissionsLauncher.launch(requested) }
        permissions.requestLocation = { callback ->
            onLocationPermission = callback
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        permissions.requestAudio = { callback ->
            onAudioPermission = callback
            audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
        permissions.openSettings = { settingsIntent -> settingsLauncher.launch(settingsIntent) }
        // Turning texts on the Mac on asks for the texts permissions first (MainActivityAction kind 4).
        runtime.textsPresenter.askAccess = { answer -> MainActivityAction(this, 4)(answer) }
        runtime.discovery.resume()
        runtime.advertiser.resume()
        val networkWatcher = runtime.networkWatcher
        networkWatcher.handler.post { networkWatcher.check() }
        runtime.screenState.observe(runtime.presence::changed)
        runtime.onForeground()
        val pending = permissions.pending
        if (pending != null) {
            // A request left pending is retried with GrantMode.Always only when no grant for its
            // permission and scope exists yet.
            if (permissions.access.grantFor(pending.permission, pending.scope) == null) {
                permissions.request(pending, GrantMode.Always)
            }
        }
        presenters.devices.refresh()
        presenters.stats.refresh()
        // Back from the notification access or app info screen, onboarding takes up what was chosen there.
        runtime.refreshNotificationAccess()
        // Onboarding is resumed only when it recorded a pending return.
        if (presenters.linkSetup.pendingReturn != null) presenters.linkSetup.resume()
        val clipboard = runtime.clipboard
        // The listener misses changes made while paused, so the current clip is read once and
        // forwarded only if its content differs from lastContent, which avoids sending the same
        // text again on every resume.
        if (!clipboard.listening) {
            clipboard.listening = true
            clipboard.manager.addPrimaryClipChangedListener(clipboard.listener)
            val clip = clipboard.source.read()
            if (clip != null) {
                val content = clip.content
                if (content != clipboard.lastContent) {
                    clipboard.onClip(content, clip.origin)
                }
            }
        }
        runtime.projection.requestConsent = ::askScreenConsent
        val projection = runtime.projection
        // If the projection state is AskingUser, the consent intent is launched again through the
        // hook that was just installed.
        if (projection.state.value == CaptureConsent.AskingUser) {
            val requestConsent = projection.requestConsent
            if (requestConsent != null) {
                requestConsent(projection.manager.createScreenCaptureIntent())
            }
        }
        val holder = wifiLock
        // Acquired last and inside runCatching, so a failure here does not stop the screen-on
        // update below.
        runCatching { holder.wifiLock.acquire() }
        screenOn.resumed = true
        screenOn.update()
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Not exported: system broadcasts such as these still arrive, but other apps cannot send
        // to it.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Read directly once, because the receiver only reports changes that happen after
        // registration.
        updateKeyguardLocked()
        val foreground = runtime.foreground
        foreground.activityStarted = true
        // A pending restart wins over a rebind, and start runs again only if the object was never
        // started.
        if (foreground.restartPending) {
            foreground.start()
        } else if (foreground.bound) {
            foreground.rebind()
        } else if (!foreground.started) {
            foreground.start()
        }
        runtime.links.refresh()
        // Lets the mirror open the display only while the activity is started; onStop clears it.
        runtime.mirror.showDisplay = ::showDisplay
    }

    override fun onStop() {
        // Paired with the registration in onStart; unregistering a receiver that is not registered
        // throws, so the two calls must stay balanced.
        unregisterReceiver(screenReceiver)
        runtime.keepAlive.release()
        runtime.mirror.showDisplay = null
        val foreground = runtime.foreground
        foreground.activityStarted = false
        // The foreground object is stopped only when neither a link nor a session is active;
        // otherwise it keeps running after the activity stops.
        if (!foreground.hasActiveLink() && !foreground.hasActiveSession()) {
            foreground.stop()
        }
        super.onStop()
    }

    /**
     * Marks the overlay as dismissed; if it is visible, it only resets the overlay state.
     * Otherwise it opens the current display and records it as shown.
     */
    fun showDisplay() {
        val overlay = linkOverlay
        if (overlay != null) {
            overlay.dismissed = true
            // A visible overlay is only hidden; the display opens on the next request.
            if (overlay.state.value.visible) {
                overlay.mutableState.value = OverlayState()
                return
            }
        }
        val layout = runtime.displayLayout
        // With no current display ID, the call ends without opening anything.
        val displayId = layout.currentDisplayId() ?: return
        openDisplay(layout.access, displayId, UserTrigger, DefaultPlacement)
        layout.markShown(displayId)
    }

    fun handleIntent(intent: Intent?) {
        // Intents replayed from recents must not repeat their one-shot actions.
        val fromHistory = intent != null && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        val showDisplay = intent != null &&
            intent.getBooleanExtra("app.androidlink.extra.SHOW_DISPLAY", false) && !fromHistory
        val nav = navigator
        if (showDisplay) {
            nav.openDisplayPicker()
        }
        if (intent != null && intent.getBooleanExtra("app.androidlink.extra.SHOW_STATS", false) && !fromHistory) {
            navigator.navigate(Screen.Stats)
        }
        if (intent != null && intent.getBooleanExtra("app.androidlink.extra.CHOOSE_MAC", false) && !fromHistory) {
            navigator.openDisplayPicker()
        }
        if (intent != null && intent.getBooleanExtra("app.androidlink.extra.MAC_SOUND", false) && !fromHistory) {
            val macId = runtime.currentMacId()
            if (macId != null) {
                navigator.openMacSound(macId)
            }
        }
        // An unknown name matches no entry and gives null, so nothing is shown.
        val disclosure = intent?.getStringExtra("app.androidlink.extra.DISCLOSE")?.let { name ->
            Disclosure.entries.firstOrNull { it.name == name }
        }
        if (disclosure != null && !fromHistory) {
            // Dispatch is by ordinal; entries not listed are ignored here.
            when (disclosure.ordinal) {
                3 -> runtime.disclosures.show(disclosure, {}, { requestNotificationPermission() })
                8 -> runtime.disclosures.show(disclosure, {}, runtime::requestBatteryExemption)
                9 -> runtime.disclosures.show(disclosure, {}, runtime::openFullScreenSettings)
                10 -> runtime.disclosures.show(disclosure, {}, { runtime.openOverlaySettings() })
                else -> {}
            }
        }
    }

    fun updateKeyguardLocked() {
        // Cached in Compose state, so composables and the overlay mapping read it without calling
        // the system service.
        keyguardLocked = getSystemService(KeyguardManager::class.java)!!.isKeyguardLocked
    }

    /**
     * Example: remoteWidth 2880 with viewWidth 1440 sets panScale to 2880 and remoteInput.scale to
     * 2.0; with viewWidth 0 the input scale becomes null while panScale keeps 2880.
     */
    fun updateRemoteScale() {
        remoteTouch.recognizer.panScale = remoteWidth?.takeIf { it > 0.0f }
        val viewWidth = viewWidth
        remoteInput.scale = remoteWidth
            ?.takeIf { it > 0.0f && viewWidth > 0 }
            ?.let { it / viewWidth }
    }

    private fun requestNotificationPermission() {
        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun openWebsite(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The result of the consent screen is delivered to ActivityResultHandler kind 1 through
     * screenCaptureLauncher.
     */
    private fun askScreenConsent(intent: Intent) {
        screenCaptureLauncher.launch(intent)
    }

    companion object {
        /** Waits until [activity] is started: the suspend reference DispatchingReference kind 9 calls. */
        @JvmStatic
        fun awaitReady(activity: MainActivity, continuation: kotlin.coroutines.Continuation<*>): Any? {
            // startCoroutineUninterceptedOrReturn runs the block in the caller's continuation: it
            // returns at once when the activity is already started, or returns COROUTINE_SUSPENDED
            // and resumes the continuation once withStarted completes.
            val block: suspend () -> Unit = { activity.lifecycle.withStarted { } }
            @Suppress("UNCHECKED_CAST")
            return block.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
        }

        /**
         * Scrim colours stored as packed ARGB ints.
         */
        @JvmField
        val LIGHT_SCRIM = Color.argb(230, 255, 255, 255)

        @JvmField
        val DARK_SCRIM = Color.argb(128, 27, 27, 27)

        /** Read by LayoutChangeListener, which asks for no result. */
        const val REQUEST_CODE_UNUSED = 0

        /** [updateDisplaySize] for a size packed as width (high 32 bits) and height (low 32 bits). */
        @JvmStatic
        suspend fun updateDisplaySize(activity: MainActivity, size: Long) =
            activity.updateDisplaySize(IntSize((size shr 32).toInt(), size.toInt()))

        /** A Compose color (packed long) as an Android ARGB int. */
        @JvmStatic
        fun argbOf(color: Long): Int = androidx.compose.ui.graphics.Color(color.toULong()).toArgb()
    }
}
