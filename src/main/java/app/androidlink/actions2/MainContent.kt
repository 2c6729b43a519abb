/*
 * Runs one of several bodies against a MainActivity, picked by the integer kind fixed at
 * construction. Kind 0 hands two ints to an ActivityRunnable on the UI thread, while kind 6 and
 * any unmatched value post a block on the decor view after a delay; kinds 1 to 5 emit composable
 * content. The composable kinds nest: kind 1 wraps a kind-2 instance in the app theme, kind 2
 * places a layer whose content is a kind-3 instance, and kind 3 passes the runtime overrides and a
 * kind-4 instance, which hosts the overlays. Kind 2 does most of the work: it reads state from
 * activity.runtime, activity.presenters and activity.navigator, derives flags such as the pill
 * configuration, the fullscreen flag and the screen name, and registers effects keyed on them
 * before laying out the main layer and an optional dialog layer. Its cached objects follow one
 * pattern: read with composer.K(), compared by identity against x0.n_2.a, and rebuilt and passed
 * to composer.f0 when they match it or a change check returned true.
 */
package app.androidlink.actions2

import actions.ActivityCallback
import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import app.androidlink.MainActivity
import app.androidlink.access.ui.AccessPromptEvent
import callbacks.PillAction
import devices.DeviceAddress
import devices.DeviceLookup
import devices.FormFactor
import devices.Reachable
import display.Orientation
import effects.AddressEffect
import effects.DialogContent
import effects.SizeEffect
import formfactor.FormFactors
import insets.Insets
import layers.Layers
import overlays.Overlays
import pill.PillConfig
import remote.StreamingStatus
import runnables.BlockRunnable
import screens.Screen
import theme.Themes
import tracking.ScreenNameEffect
import views.ViewEffect
import java.math.BigInteger
import x0.w0_2

/**
 * Two-argument callback bound to a [MainActivity]; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityCallbacks : (Any?, Any?) -> Any? {
    /**
     * Branch selector read on every invoke; values 0 to 6 have their own branch and any other
     * value takes the else branch.
     */
    val kind: Int
    /**
     * Target of every branch; the composable kinds also pass it on to the nested instances they
     * create.
     */
    val activity: MainActivity

    // Always stands for the recomposition of the activity's window effects.
    constructor(activity: MainActivity, unused: Int) {
        this.kind = 5
        this.activity = activity
    }

    /**
     * Lets the caller choose kind freely, unlike the two-argument constructor, which fixes it at
     * 5.
     */
    constructor(activity: MainActivity, kind: Int, marker: Byte) {
        this.kind = kind
        this.activity = activity
    }

    /**
     * The two arguments are cast to the types the chosen kind expects, so a mismatched call fails
     * with ClassCastException rather than being ignored.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val firstInt = first as Int
                val secondInt = second as Int
                // Both ints are unboxed here, so a null first or second argument fails the cast
                // before anything reaches the UI thread.
                activity.runOnUiThread(ActivityRunnable(activity, firstInt, secondInt, 0))
            }
            1 -> {
                val composer = first as x0.r_2
                val changed = second as Int
                // composer.N receives the low bit of changed and whether the low two bits differ
                // from 2; for example, changed = 2 gives (0, false) and changed = 3 gives (1,
                // true). When it returns false, the branch calls composer.Q() and emits nothing.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The theme's content is a kind-2 instance, so the whole main screen is built
                    // inside this theme call.
                    Themes.AppTheme(
                        f1.k_2.d(-935758103, MainActivityCallbacks(activity, 2, 0), composer), composer, 6,
                    )
                } else {
                    composer.Q()
                }
            }
            2 -> {
                val composer = first as x0.r_2
                val changed = second as Int
                // Identity sentinel that the cached-slot checks below compare against; a slot
                // equal to it has no stored object yet.
                val empty = x0.n_2.a
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val view = composer.j(LocalView) as View
                    val viewChanged = composer.h(view)
                    var viewEffect = composer.K()
                    // The view effect is rebuilt only when the LocalView instance changes or no
                    // effect is stored, so the same view keeps the same effect object.
                    if (viewChanged || viewEffect === empty) {
                        viewEffect = ViewEffect(view, 1)
                        composer.f0(viewEffect)
                    }
                    x0.b_2.h(viewEffect as () -> Any?, composer)

                    // prompt and pillState are read once here and reused further down; pillVisible
                    // feeds the pair effect, the pill action and the main layer.
                    val prompt = x0.b_2.l(activity.runtime.accessPrompts.prompt, composer)
                    val pillState = x0.b_2.l(activity.pill.state, composer)
                    val pillVisible = pillState.value.visible
                    val request = prompt.value
                    // With no pending request, this branch passes one constant to composer.V and
                    // calls composer.p(false) without drawing anything; the other branch uses the
                    // next constant and draws the prompt.
                    if (request == null) {
                        composer.V(1463597996)
                        composer.p(false)
                    } else {
                        composer.V(1463597997)
                        val accessPrompts = activity.runtime.accessPrompts
                        val promptsChanged = composer.h(accessPrompts)
                        var onEvent = composer.K()
                        if (promptsChanged || onEvent === empty) {
                            // The bound reference to onEvent is recreated only when the
                            // accessPrompts instance changes, so the prompt keeps a stable
                            // callback across passes.
                            onEvent = accessPrompts::onEvent
                            composer.f0(onEvent)
                        }
                        activity.AccessPrompt(request, onEvent as (AccessPromptEvent) -> Unit, composer, 8)
                        composer.p(false)
                    }
                    // This first layer's content is a kind-3 instance, which in turn hosts the
                    // overlays through kind 4.
                    Layers.Layer(
                        null, false, false, false,
                        f1.k_2.d(121742906, MainActivityCallbacks(activity, 3, 0), composer), composer, 24576, 15,
                    )

                    // The current dialog is read here but only drawn at the end of the branch,
                    // after the main layer, so it lands in a later layer.
                    val dialogState = x0.b_2.l(activity.runtime.dialogs.current as ug.j0_2, composer)
                    val displayState = x0.b_2.l(activity.runtime.display.state, composer)
                    val notificationState = x0.b_2.l(activity.presenters.notifications.state, composer)
                    val screen = x0.b_2.l(activity.navigator.screen, composer)
                    val missingNotification = x0.b_2.l(activity.requiredNotifications.missing, composer)

                    // Window layout updates for this activity, collected on the main dispatcher.
                    var layoutFlow = composer.K()
                    // Unlike most slots here, the layout flow has no change check: it is built
                    // only when the slot is empty and then reused for the life of the composition.
                    if (layoutFlow === empty) {
                        // A backend already held in b6.h_2.b is used directly; the shared e6.m_2
                        // instance below is built only when that value is null.
                        var backend = b6.h_2.b.value as c6.a_2?
                        if (backend == null) {
                            // Double-checked creation: the null test is repeated after taking the
                            // lock, so two threads arriving together produce only one e6.m_2
                            // instance.
                            if (e6.m_2.c == null) {
                                val lock = e6.m_2.d
                                lock.lock()
                                try {
                                    if (e6.m_2.c == null) {
                                        var sidecar: e6.k_2? = null
                                        // A Throwable from e6.i_2.b() becomes a null version,
                                        // which skips the sidecar check and leaves sidecar null.
                                        val version = try {
                                            e6.i_2.b()
                                        } catch (e: Throwable) {
                                            null
                                        }
                                        if (version != null) {
                                            try {
                                                val minimum = a6.k_2.r
                                                val current = version.q.value as BigInteger
                                                // The candidate is tried only when the reported
                                                // BigInteger is at least the one held by a6.k_2.r,
                                                // and it is kept only if candidate.e() returns true.
                                                if (current >= minimum.q.value as BigInteger) {
                                                    val candidate = e6.k_2(activity)
                                                    if (candidate.e()) {
                                                        sidecar = candidate
                                                    }
                                                }
                                            } catch (e: Throwable) {
                                            }
                                        }
                                        // The shared instance is stored even when sidecar is null,
                                        // so later callers find e6.m_2.c set and do not repeat the
                                        // version check.
                                        e6.m_2.c = e6.m_2(sidecar)
                                    }
                                } finally {
                                    // Unlocking in finally releases the lock even when
                                    // construction throws, so other callers are not left blocked.
                                    lock.unlock()
                                }
                            }
                            backend = e6.m_2.c!!
                        }
                        val calculator = b6.a_2()
                        z1.c_2.l(arrayOf(1, 2, 4, 8, 16, 32, 64, 128))
                        val decorator = wd.c_2()
                        a6.g_2.a()
                        val tracker = b6.b_2(calculator, backend, decorator)
                        val producer = b6.j_2(tracker, activity, null, 0)
                        val emptyContext = vf.i_2.m
                        // The producer is wrapped with the empty context, capacity -2 and SUSPEND
                        // as its overflow policy, before any dispatcher is applied.
                        val source = ug.c_2(producer, emptyContext, -2, tg.a_2.SUSPEND)
                        val mainContext = wg.n_2.a
                        // A context holding an element under rg.s_2.n is rejected with
                        // IllegalArgumentException before any flow is built.
                        if (mainContext.s(rg.s_2.n) != null) {
                            throw IllegalArgumentException("Flow context cannot contain job in it. Had $mainContext")
                        }
                        // The source is rewrapped with mainContext only when that context differs
                        // from the empty one; otherwise the source is used as it is.
                        val flow: ug.i_2 =
                            if (mainContext != emptyContext) vg.c_2.b(source, mainContext, 0, null, 6) else source
                        // The MappedFlow is what gets cached, so later passes read this same
                        // object from the slot instead of rebuilding the chain.
                        layoutFlow = MappedFlow(flow, 0)
                        composer.f0(layoutFlow)
                    }
                    // foldState is read twice more below, once as the effect key and once as input
                    // to the form-factor check.
                    val foldState = x0.b_2.k(layoutFlow as ug.i_2, false, null, composer, 48, 2)
                    val folded = foldState.value as Boolean
                    // The fold effect is rebuilt when the state object or the activity changes,
                    // and x0.b_2.f is keyed by the folded Boolean itself.
                    val foldChanged = composer.f(foldState) or composer.h(activity)
                    var foldEffect = composer.K()
                    if (foldChanged || foldEffect === empty) {
                        foldEffect = StateEffect(activity, foldState, null, 1)
                        composer.f0(foldEffect)
                    }
                    x0.b_2.f(foldEffect as (Any?, Any?) -> Any?, folded, composer)

                    val configuration = composer.j(LocalConfiguration) as Configuration
                    val screenWidthDp = configuration.screenWidthDp
                    val screenHeightDp = configuration.screenHeightDp
                    val smallestScreenWidthDp = configuration.smallestScreenWidthDp
                    val foldedNow = foldState.value as Boolean
                    val widthChanged = composer.d(screenWidthDp)
                    val heightChanged = composer.d(screenHeightDp) or widthChanged
                    val smallestChanged = composer.d(smallestScreenWidthDp) or heightChanged
                    // Any change in width, height, smallest width or the fold flag forces the form
                    // factor to be computed again; otherwise the cached Boolean is reused.
                    val layoutChanged = composer.g(foldedNow) or smallestChanged
                    var phoneLayout = composer.K()
                    if (layoutChanged || phoneLayout === empty) {
                        // A folded device passes true without consulting prefersLargeLayout; the
                        // result is true only when detect returns FormFactor.Phone.
                        phoneLayout = FormFactors.detect(
                            activity, foldState.value as Boolean || FormFactors.prefersLargeLayout(activity),
                        ) == FormFactor.Phone
                        composer.f0(phoneLayout)
                    }
                    val isPhone = phoneLayout as Boolean
                    val phoneChanged = composer.h(activity) or composer.g(isPhone)
                    var phoneEffect = composer.K()
                    if (phoneChanged || phoneEffect === empty) {
                        // The phone effect is rebuilt and re-keyed whenever isPhone flips, for
                        // example on a fold or a rotation that crosses the phone threshold.
                        phoneEffect = FlagEffect(activity, isPhone, null, 4)
                        composer.f0(phoneEffect)
                    }
                    x0.b_2.f(phoneEffect as (Any?, Any?) -> Any?, isPhone, composer)

                    val overlayVisible = x0.b_2.l(activity.runtime.overlay.visible, composer)
                    val immersive = x0.b_2.l(activity.runtime.session.immersive, composer)
                    val onboardingRequired = x0.b_2.l(activity.presenters.onboarding.required, composer)
                    val videoScreen = Screen.Video
                    // Onboarding is wanted only on the Video screen, outside display mode, and
                    // while the onboarding presenter reports it as required.
                    val showOnboarding =
                        screen.value == videoScreen && !activity.isDisplayMode() && onboardingRequired.value

                    // Name of the screen currently in front.
                    val screenName = if (missingNotification.value != null) {
                        "NotificationsRequired"
                    } else if (screen.value != videoScreen) {
                        // A missing notification outranks every screen, so a user on Remote with a
                        // missing notification is reported as NotificationsRequired; on Video, not
                        // in display mode, onboarding not required and a phone layout, the name is
                        // PhoneHome.
                        screen.value.name
                    } else if (activity.isDisplayMode()) {
                        "Display"
                    } else if (onboardingRequired.value) {
                        "Onboarding"
                    } else if (isPhone) {
                        "PhoneHome"
                    } else {
                        "DeviceWaiting"
                    }
                    val nameChanged = composer.f(screenName)
                    var nameEffect = composer.K()
                    if (nameChanged || nameEffect === empty) {
                        // The name effect is rebuilt only when the string differs from the
                        // previous pass, so repeated passes on the same screen keep one effect.
                        nameEffect = ScreenNameEffect(screenName, null, 3)
                        composer.f0(nameEffect)
                    }
                    x0.b_2.f(nameEffect as (Any?, Any?) -> Any?, screenName, composer)

                    var onboardingHolder = composer.K()
                    // The onboarding holder is made once from x0.b_2.r(false) and never rebuilt,
                    // since its slot has no change check.
                    if (onboardingHolder === empty) {
                        onboardingHolder = x0.b_2.r(false)
                        composer.f0(onboardingHolder)
                    }
                    val onboardingShown = onboardingHolder as w0_2
                    val onboardingChanged = composer.g(showOnboarding)
                    var onboardingEffect = composer.K()
                    if (onboardingChanged || onboardingEffect === empty) {
                        // The delayed effect receives both the requested flag and the holder; the
                        // layout below reads the holder, not showOnboarding, so the two can
                        // differ.
                        onboardingEffect = DelayedFlagEffect(showOnboarding, onboardingShown, null, 0)
                        composer.f0(onboardingEffect)
                    }
                    x0.b_2.f(onboardingEffect as (Any?, Any?) -> Any?, showOnboarding, composer)

                    val keepScreenOn = x0.b_2.l(activity.runtime.session.keepScreenOn, composer)
                    val pillEnabled = x0.b_2.l(activity.runtime.session.pillEnabled, composer)
                    val knownDevices = x0.b_2.l(activity.runtime.devices.known, composer).value as List<*>
                    val selectedId = activity.runtime.selection.selectedId()
                    // The runtime's current selection wins; activity.deviceId is looked up only
                    // when selectedId returns null.
                    val match = DeviceLookup.find(selectedId ?: activity.deviceId, knownDevices)
                    // The address is kept only when the matched device's state is Reachable; an
                    // unknown or unreachable device gives null.
                    val address = match?.takeIf { it.state is Reachable }?.device?.address

                    val config = x0.b_2.l(activity.runtime.config.state, composer)
                    val videoOverride = x0.b_2.l(activity.runtime.session.videoSettings, composer)
                    val formFactor = x0.b_2.l(activity.runtime.formFactor, composer)
                    // A session override replaces the configured video settings; without one, the
                    // profile for the current form factor supplies them.
                    val videoSettings = videoOverride.value ?: config.value.profileFor(formFactor.value).video

                    val suppressed = activity.suppressed
                    val remoteSession = x0.b_2.l(activity.presenters.remote.session, composer)
                    val onRemote = screen.value == Screen.Remote
                    val streaming = remoteSession.value?.status is StreamingStatus
                    val displayActive = displayState.value.active
                    val displayMode = activity.isDisplayMode()
                    val immersiveValue = immersive.value
                    val overlayShown = overlayVisible.value
                    val onboardingShownValue = onboardingShown.value as Boolean
                    val onVideo = screen.value == videoScreen
                    val keepAwake = keepScreenOn.value
                    val locked = displayState.value.locked
                    var orientation: Orientation? = displayState.value.orientation
                    val pillAllowed = pillEnabled.value
                    val isSuppressed = suppressed.value
                    // Example: displayActive true, displayMode false and overlayShown true gives
                    // expanded true; onboardingShownValue true gives true even when the display is
                    // inactive.
                    val expanded = displayActive && (displayMode && immersiveValue || overlayShown) || onboardingShownValue
                    val awakeOnVideo = keepAwake && onVideo
                    // Orientation is passed on only in display mode; elsewhere PillConfig receives
                    // null and the orientation effect is keyed by null.
                    if (!displayMode) {
                        orientation = null
                    }
                    val pillShown = pillAllowed && !isSuppressed
                    val pillConfig = PillConfig(orientation, expanded, awakeOnVideo, locked, pillShown)
                    // Streaming forces fullscreen even when the layout is not expanded.
                    val fullscreen = expanded || streaming

                    val fullscreenChanged = composer.g(fullscreen) or composer.h(activity)
                    var fullscreenEffect = composer.K()
                    if (fullscreenChanged || fullscreenEffect === empty) {
                        fullscreenEffect = FlagEffect(fullscreen, activity, null, 5)
                        composer.f0(fullscreenEffect)
                    }
                    x0.b_2.f(fullscreenEffect as (Any?, Any?) -> Any?, fullscreen, composer)

                    // This effect, applyConfig and the lock and orientation effects are all
                    // rebuilt when pillConfig changes, but each is keyed by a different value:
                    // awakeOnVideo, none, locked and orientation.
                    val awakeChanged = composer.h(activity) or composer.f(pillConfig)
                    var awakeEffect = composer.K()
                    if (awakeChanged || awakeEffect === empty) {
                        awakeEffect = PillEffect(activity, pillConfig, null, 2)
                        composer.f0(awakeEffect)
                    }
                    x0.b_2.f(awakeEffect as (Any?, Any?) -> Any?, awakeOnVideo, composer)

                    val configChanged = composer.h(activity) or composer.f(pillConfig)
                    var applyConfig = composer.K()
                    if (configChanged || applyConfig === empty) {
                        // Passed to x0.b_2.h without a key, unlike the neighbouring effects that
                        // go through x0.b_2.f with a key.
                        applyConfig = ActivityCallback(15, activity, pillConfig)
                        composer.f0(applyConfig)
                    }
                    x0.b_2.h(applyConfig as () -> Any?, composer)

                    val lockChanged = composer.h(activity) or composer.f(pillConfig)
                    var lockEffect = composer.K()
                    if (lockChanged || lockEffect === empty) {
                        lockEffect = PillEffect(activity, pillConfig, null, 0)
                        composer.f0(lockEffect)
                    }
                    x0.b_2.f(lockEffect as (Any?, Any?) -> Any?, locked, composer)

                    val displayModeKey = activity.isDisplayMode()
                    // The address is wrapped in DeviceAddress for the change check, with null when
                    // there is no reachable device.
                    val addressChanged =
                        composer.h(activity) or composer.f(if (address != null) DeviceAddress(address) else null)
                    var addressEffect = composer.K()
                    if (addressChanged || addressEffect === empty) {
                        // The address effect is rebuilt when the address changes, but x0.b_2.f is
                        // keyed by display mode rather than by the address.
                        addressEffect = AddressEffect(activity, address, null, 6)
                        composer.f0(addressEffect)
                    }
                    x0.b_2.f(addressEffect as (Any?, Any?) -> Any?, displayModeKey, composer)

                    val orientationChanged = composer.h(activity) or composer.f(pillConfig)
                    var orientationEffect = composer.K()
                    if (orientationChanged || orientationEffect === empty) {
                        orientationEffect = PillEffect(activity, pillConfig, null, 1)
                        composer.f0(orientationEffect)
                    }
                    x0.b_2.f(orientationEffect as (Any?, Any?) -> Any?, orientation, composer)

                    // True while display mode shows the Video screen before displayState reports
                    // ready.
                    val awaitingDisplay =
                        activity.isDisplayMode() && screen.value == videoScreen && !displayState.value.ready
                    val pairChanged = composer.g(awaitingDisplay) or composer.g(pillVisible) or composer.h(activity)
                    var pairEffect = composer.K()
                    if (pairChanged || pairEffect === empty) {
                        pairEffect = PairEffect(awaitingDisplay, pillVisible, activity, null, 0)
                        composer.f0(pairEffect)
                    }
                    // Keyed by both awaitingDisplay and pillVisible, so a change in either one
                    // alone re-runs the pair effect.
                    x0.b_2.g(awaitingDisplay, pillVisible, pairEffect as (Any?, Any?) -> Any?, composer)

                    val currentScreen = screen.value
                    // The screen effect is rebuilt when the screen state object changes and keyed
                    // by the current Screen value.
                    val screenChanged = composer.h(activity) or composer.f(screen)
                    var screenEffect = composer.K()
                    if (screenChanged || screenEffect === empty) {
                        screenEffect = StateEffect(activity, screen, null, 0)
                        composer.f0(screenEffect)
                    }
                    x0.b_2.f(screenEffect as (Any?, Any?) -> Any?, currentScreen, composer)

                    val pillActionChanged = composer.h(activity) or composer.f(screen) or composer.g(pillVisible)
                    var pillAction = composer.K()
                    if (pillActionChanged || pillAction === empty) {
                        // Receives the screen state object, not its current value.
                        pillAction = PillAction(activity, pillVisible, screen, 1)
                        composer.f0(pillAction)
                    }
                    x0.b_2.h(pillAction as () -> Any?, composer)

                    val sessionChanged = composer.f(remoteSession) or composer.h(activity)
                    var sessionAction = composer.K()
                    if (sessionChanged || sessionAction === empty) {
                        // Receives the remote session state object, rebuilt only when that object
                        // or the activity changes.
                        sessionAction = StateAction(activity, remoteSession, 0)
                        composer.f0(sessionAction)
                    }
                    x0.b_2.h(sessionAction as () -> Any?, composer)

                    val streamingChanged = composer.g(streaming) or composer.h(activity)
                    var streamingEffect = composer.K()
                    if (streamingChanged || streamingEffect === empty) {
                        // Keyed by the streaming flag, so starting or stopping a stream re-runs
                        // this effect.
                        streamingEffect = FlagEffect(streaming, activity, null, 2)
                        composer.f0(streamingEffect)
                    }
                    x0.b_2.f(streamingEffect as (Any?, Any?) -> Any?, streaming, composer)

                    // Frame rate of the remote stream, when it reports a positive one.
                    val streamingStatus = remoteSession.value?.status as? StreamingStatus
                    // A status that is not StreamingStatus, or an fps of zero or below, gives
                    // null; a reported fps of 60 gives 60.0f.
                    val frameRate: Float? = streamingStatus?.fps?.takeIf { it > 0 }?.toFloat()
                    val rateChanged = composer.h(activity) or composer.f(frameRate)
                    var rateAction = composer.K()
                    if (rateChanged || rateAction === empty) {
                        rateAction = ActivityCallback(16, activity, frameRate)
                        composer.f0(rateAction)
                    }
                    x0.b_2.h(rateAction as () -> Any?, composer)

                    val inputActive = x0.b_2.l(activity.presenters.remote.inputActive, composer)
                    val remoteVideo = remoteSession.value?.video
                    // Rebuilt when onRemote or the session state object changes, while x0.b_2.g is
                    // keyed by onRemote and the session's video.
                    val remoteChanged = composer.h(activity) or composer.g(onRemote) or composer.f(remoteSession)
                    var remoteEffect = composer.K()
                    if (remoteChanged || remoteEffect === empty) {
                        val effect = RemoteEffect(activity, onRemote, remoteSession, null, 0)
                        composer.f0(effect)
                        remoteEffect = effect
                    }
                    x0.b_2.g(onRemote, remoteVideo, remoteEffect as (Any?, Any?) -> Any?, composer)

                    val inputValue = inputActive.value
                    // Same pattern as the remote effect, with the input-active state in place of
                    // the session and its current value as the second key.
                    val inputChanged = composer.h(activity) or composer.g(onRemote) or composer.f(inputActive)
                    var inputEffect = composer.K()
                    if (inputChanged || inputEffect === empty) {
                        val effect = RemoteEffect(activity, onRemote, inputActive, null, 1)
                        composer.f0(effect)
                        inputEffect = effect
                    }
                    x0.b_2.g(onRemote, inputValue, inputEffect as (Any?, Any?) -> Any?, composer)

                    // Called here with 0; the kind-5 instance calls it with x0.b_2.z(1) instead.
                    activity.WindowEffects(0, composer)

                    // Enabled on every screen except Video, so the back action passed to a.a_2.a
                    // is inactive on Video.
                    val backEnabled = screen.value != videoScreen
                    val backChanged = composer.h(activity)
                    var backAction = composer.K()
                    if (backChanged || backAction === empty) {
                        backAction = BackAction(activity, 8)
                        composer.f0(backAction)
                    }
                    a.a_2.a(backEnabled, backAction as () -> Any?, composer, 0)

                    var sizeHolder = composer.K()
                    if (sizeHolder === empty) {
                        // The size holder starts from e3.l_2(0L) and is made only once; SizeEffect
                        // gets the holder itself.
                        sizeHolder = x0.b_2.r(e3.l_2(0L))
                        composer.f0(sizeHolder)
                    }
                    val size = sizeHolder as w0_2
                    // The packed value is rewrapped in a new e3.l_2 for the effect key, so the
                    // effect is re-keyed when the stored size changes.
                    val packedSize = (size.value as e3.l_2).a
                    val sizeKey = e3.l_2(packedSize)
                    val sizeChanged = composer.h(activity)
                    var sizeEffect = composer.K()
                    if (sizeChanged || sizeEffect === empty) {
                        sizeEffect = SizeEffect(activity, size, null, 10)
                        composer.f0(sizeEffect)
                    }
                    x0.b_2.f(sizeEffect as (Any?, Any?) -> Any?, sizeKey, composer)

                    val imeVisible = Insets.isImeVisible(composer)
                    val displayingVideo = activity.isDisplayMode() && screen.value == videoScreen
                    // Example: on Remote while streaming, keepLayout is true outside display mode;
                    // in display mode on Video it is true whatever the stream status.
                    val keepLayout = displayingVideo || onRemote && streaming
                    val keepChanged = composer.h(activity) or composer.g(keepLayout)
                    var keepEffect = composer.K()
                    if (keepChanged || keepEffect === empty) {
                        keepEffect = FlagEffect(activity, keepLayout, null, 3)
                        composer.f0(keepEffect)
                    }
                    x0.b_2.f(keepEffect as (Any?, Any?) -> Any?, keepLayout, composer)

                    // Rebuilt and re-keyed when the keyboard's visibility or displayingVideo
                    // changes.
                    val layoutEffectChanged =
                        composer.g(imeVisible) or composer.g(displayingVideo) or composer.h(activity)
                    var layoutEffect = composer.K()
                    if (layoutEffectChanged || layoutEffect === empty) {
                        layoutEffect = LayoutEffect(imeVisible, displayingVideo, activity, null)
                        composer.f0(layoutEffect)
                    }
                    x0.b_2.g(imeVisible, displayingVideo, layoutEffect as (Any?, Any?) -> Any?, composer)

                    // The main layer receives the display's fullscreen flag and keyboard
                    // visibility; its content gets the derived values computed above, including
                    // the size holder, address and phone flag.
                    Layers.Layer(
                        null, displayState.value.fullscreen, imeVisible, false,
                        f1.k_2.d(
                            -117893391,
                            MainLayerContent(
                                activity, size, pillVisible, displayState, pillEnabled, videoSettings, address,
                                awaitingDisplay, isPhone, missingNotification, screen, notificationState, pillState,
                            ),
                            composer,
                        ),
                        composer, 24576, 9,
                    )
                    val dialog = dialogState.value
                    // As with the prompt, the two branches pass neighbouring constants to
                    // composer.V; the shared composer.p(false) follows whichever branch ran.
                    if (dialog == null) {
                        composer.V(1479179433)
                    } else {
                        composer.V(1479179434)
                        // The dialog gets its own layer after the main one, drawn through
                        // DialogContent with 18 as its first argument.
                        Layers.Layer(
                            null, false, false, false,
                            f1.k_2.d(833160551, DialogContent(18, dialog), composer), composer, 24576, 15,
                        )
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            3 -> {
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val localOverrides = Overlays.localOverrides
                    // A null overrides holder or value gives an empty map, so the overlay host is
                    // still composed without overrides.
                    val overrides = activity.runtime.overrides?.values?.value as Map<*, *>?
                    x0.b_2.a(
                        localOverrides.a(overrides ?: emptyMap<Any?, Any?>()),
                        f1.k_2.d(-505726214, MainActivityCallbacks(activity, 4, 0), composer),
                        composer, 56,
                    )
                } else {
                    composer.Q()
                }
            }
            4 -> {
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The overlay host is drawn from activity.runtime.overlays inside the
                    // overrides set up by kind 3.
                    Overlays.Host(activity.runtime.overlays, composer, 8)
                } else {
                    composer.Q()
                }
            }
            5 -> {
                val composer = first as x0.r_2
                // Passes x0.b_2.z(1) as the first argument and ignores second; this branch has no
                // composer.N check.
                activity.WindowEffects(x0.b_2.z(1), composer)
            }
            6 -> {
                // The delay is unboxed from a Long, so an Int or a null first argument fails the
                // cast.
                val delayMillis = first as Long
                val block = second as () -> Any?
                activity.window.decorView.postDelayed(BlockRunnable(3, block), delayMillis)
            }
            else -> {
                // Same as kind 6 except that BlockRunnable receives 2 instead of 3; every
                // unmatched kind, negative ones included, lands here.
                val delayMillis = first as Long
                val block = second as () -> Any?
                activity.window.decorView.postDelayed(BlockRunnable(2, block), delayMillis)
            }
        }
        // Every branch returns Unit, so callers cannot read a result from any kind.
        return Unit
    }
}
