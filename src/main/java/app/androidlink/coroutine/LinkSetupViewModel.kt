/*
 * Runs the onboarding flow for linking a device, with the MutableStateFlow state as the single
 * source of truth that the public methods and callbacks rewrite. uiState maps each state through
 * toPage with the account and device kind, and setupVisible and linkInfo come from the same state
 * and the link manager's flows; all three are started eagerly in the given scope. The init block
 * launches watchers on linked devices, link status, link display, state changes and notification
 * access. pendingReturn is set just before a system screen opens, and resume consumes it on
 * return.
 */
package app.androidlink.coroutine

import access.AccessCheck
import app.androidlink.account.Account
import actions.ActionReference
import androidx.lifecycle.LifecycleCoroutineScope as p_2
import devices.DeviceKind
import flows.ActionFlow
import handlers.NameHandler
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import lambdas.CapturingAction
import linking.LinkManager
import mapping.ProfileMapper
import navigation.ScreenRouter
import onboarding.DonePage
import onboarding.LinkedPage
import onboarding.NamingPage
import onboarding.NotificationsBlockedPage
import onboarding.NotificationsPage
import onboarding.OnboardingActions
import onboarding.OnboardingPage
import onboarding.OnboardingUiState
import onboarding.PairingPage
import onboarding.WelcomePage
import pairing.PairingSession
import service.LinkService
import service.ServiceHandle
import service.ServiceStarter
import prefs.SettingsStore
import tracking.EventTracker
import kotlinx.coroutines.flow.combine as f0_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.SharingStarted as r0_2
import app.linksettings.LinkSettings

/** Drives the device onboarding pages from the current [SetupState]. */
class LinkSetupViewModel(
    val link: LinkManager,
    val settings: SettingsStore,
    val kind: StateFlow<DeviceKind>,
    val notificationAccess: StateFlow<Boolean>,
    linkDisplay: StateFlow<Any?>,
    linkPaused: StateFlow<Boolean>,
    val accessCheck: AccessCheck,
    val router: ScreenRouter,
    val openAccessScreen: () -> Unit,
    val starter: ServiceStarter,
    account: StateFlow<Account?>,
    val naming: StateFlow<Any?>,
    val primaryService: ServiceHandle,
    val callback: MethodReference,
    extraCallback: MethodReference,
    val secondaryService: ServiceHandle,
    val alternateRouter: ScreenRouter,
    val linkService: LinkService,
    scope: p_2,
    val tracker: EventTracker,
    /** The feature setup step's permission requests, and whether Android grants one now. */
    val permissionRequester: setup.PermissionRequester,
    val permissionGranted: (access.message.Permission) -> Boolean,
) {
    /**
     * Records which system screen was opened last. turnOnNotifications and openAppInfo set it and
     * resume reads it. Resume and reset both clear it, so it affects only one return.
     */
    var pendingReturn: ReturnScreen? = null
    var count: Int = 0
    var items: LinkedHashSet<Any?>? = null

    val timeSource = TimeSource.Monotonic

    /**
     * Starts on Welcome. Every page change is a write to this flow, and the derived flows below
     * recompute on each new value.
     */
    val state: MutableStateFlow<SetupState> = MutableStateFlow(Welcome)

    /**
     * The initial value is computed at once with toPage, so the UI has a full page before the
     * combined flow first emits. Eagerly keeps collection running for the life of the scope.
     */
    val uiState: StateFlow<OnboardingUiState> = combine(
        state.transformLatest(StateTransform(3, null, 0)),
        account,
        kind,
        UiStateCombiner(this, null, 0),
    ).stateIn(
        scope,
        r0_2.Eagerly,
        OnboardingUiState(ProfileMapper.toProfile(kind.value), toPage(state.value, account.value)),
    )

    /**
     * Starts true when no device is linked or setup has left Welcome. For example, two linked
     * devices with the state on Welcome start it as false.
     */
    val setupVisible = f0_2(state, link.linkedDevices(), LinkStateCheck(3, null, 1)).stateIn(
        scope,
        r0_2.Eagerly,
        link.linkedDevices().value.isEmpty() || state.value != Welcome,
    )

    /**
     * distinctUntilChanged drops repeated combinations of status, devices and pause.
     * transformLatest then cancels the running transform when a new combination arrives. The value
     * is null until the first result.
     */
    val linkInfo = combine(link.status(), link.linkedDevices(), linkPaused, LinkCombiner(4, null, 0)).distinctUntilChanged()
        .transformLatest(LinkTransform(null, this, 0))
        .stateIn(scope, r0_2.Eagerly, null)

    val actions = OnboardingActions(
        extraCallback,
        MethodReference(1, this, LinkSetupViewModel::class.java, "nameChanged", "nameChanged(Ljava/lang/String;)V", 0, 1),
        ActionReference(0, this, LinkSetupViewModel::class.java, "nameDone", "nameDone()V", 0, 4),
        ActionReference(0, this, LinkSetupViewModel::class.java, "turnOnNotifications", "turnOnNotifications()V", 0, 5),
        ActionReference(0, this, LinkSetupViewModel::class.java, "skipNotifications", "skipNotifications()V", 0, 6),
        ActionReference(0, this, LinkSetupViewModel::class.java, "openAppInfo", "openAppInfo()V", 0, 7),
        ActionReference(0, this, LinkSetupViewModel::class.java, "finish", "finish()V", 0, 8),
        ActionReference(0, this, LinkSetupViewModel::class.java, "finish", "finish()V", 0, 9),
        ActionReference(0, this, LinkSetupViewModel::class.java, "cancelReconnecting", "cancelReconnecting()V", 0, 10),
        SetupCallback(this, 0),
        SetupEventHandler(this, 0),
    )

    /**
     * Each watcher runs in scope and stops when the scope is cancelled. init runs after the
     * properties above, so the flows it reads are already set.
     */
    init {
        ActionFlow(10, link.linkedDevices(), LinkWatcher(this, null, 0)).launchIn(scope)
        ActionFlow(10, f0_2(state, link.status(), LinkStateCheck(3, null, 0)), LinkWatcher(this, null, 1)).launchIn(scope)
        ActionFlow(10, linkDisplay, AccessWatcher(this, null, 0)).launchIn(scope)
        ActionFlow(
            10,
            SuspendHandler(0, state).distinctUntilChanged().transformLatest(StateTransform(3, null, 1)),
            StateWatcher(this, null, 0),
        ).launchIn(scope)
        ActionFlow(10, notificationAccess, AccessWatcher(this, null, 1)).launchIn(scope)
    }

    /** Returns to the first page and stops the link service. */
    fun reset() {
        state.value = Welcome
        pendingReturn = null
        linkService.stop()
    }

    /**
     * Moves to the Pairing page with a new session. The done and name handlers share one pending
     * holder, which starts as Unit, and the enabled setting is read once here.
     */
    fun startPairing(name: String) {
        val pending = Ref.ObjectRef<Any?>()
        pending.element = Unit
        val profile = ProfileMapper.toProfile(kind.value)
        val enabled = settings.values.value.enabled
        // The stored setting only applies while at most one device is linked.
        val choice = if (link.linkedDevices().value.size <= 1) enabled else null
        val onDone = CapturingAction(9, pending, this)
        val onName = NameHandler(this, pending, name, 1)
        val onCancel = SetupCallback(this, 1)
        val session = PairingSession(name, profile, tracker, onDone, onName, choice, onCancel)
        state.value = Pairing(name, session)
    }

    /** Cancels a running pairing and applies the screen the user came back from, if any. */
    fun resume() {
        (state.value as? Pairing)?.session?.cancel()
        // The Pairing cancel above runs on every resume, before this check. pendingReturn is
        // cleared first, so each return is handled only once. The return is dropped if the page is
        // no longer Notifications.
        val pending = pendingReturn
        if (pending != null) {
            pendingReturn = null
            val current = state.value as? Notifications
            if (current != null) {
                // Granted access always leads to Done with granted true. Otherwise, coming back
                // from app info clears the blocked flag. Coming back from the access screen lets
                // accessCheck decide, so a false check shows the blocked page.
                state.value = if (notificationAccess.value) {
                    Done(current.device, true)
                } else if (pending == ReturnScreen.AppInfo) {
                    current.copy(blocked = false)
                } else {
                    current.copy(blocked = !accessCheck())
                }
            }
        }
    }

    fun nameChanged(name: String) {
        // Only the Naming page accepts edits. Each edit clears the error flag, so the error from
        // nameDone shows only until the next change.
        if (state.value !is Naming) return
        state.value = Naming(name, false)
    }

    /** A blank name is shown as an error; any other starts pairing under it. */
    fun nameDone() {
        val current = state.value as? Naming ?: return
        // The blank check uses the untrimmed name, and pairing gets the trimmed one. For example,
        // " Phone " pairs as "Phone", while "   " sets error and stays on Naming.
        if (current.name.isBlank()) state.value = current.copy(error = true) else startPairing(current.name.trim())
    }

    /** Opens the system's notification access screen, or shows the blocked page when it cannot ask. */
    fun turnOnNotifications() {
        val current = state.value as? Notifications ?: return
        // askedNotifications is saved before the check. It is recorded even when the blocked page
        // is shown and pendingReturn stays unchanged.
        settings.update { (it as LinkSettings).copy(askedNotifications = true) }
        if (!accessCheck()) {
            state.value = current.copy(blocked = true)
            return
        }
        // pendingReturn must be set before the screen opens, because resume reads it when the user
        // returns.
        pendingReturn = ReturnScreen.NotificationAccess
        openAccessScreen()
    }

    fun skipNotifications() {
        val current = state.value as? Notifications ?: return
        state.value = Done(current.device, notificationAccess.value)
    }

    /** Opens the app's info page, where restricted settings are allowed; that counts from now on. */
    fun openAppInfo() {
        settings.update { (it as LinkSettings).copy(openedAppInfo = true) }
        pendingReturn = ReturnScreen.AppInfo
        callback(ReturnScreen.AppInfo)
    }

    /** Ends setup for good (kept in the link settings), starts the link and shows the home screen. */
    fun finish() {
        // onboarded is saved first, so it stays set even if starting the service or routing throws
        // afterwards.
        settings.update { (it as LinkSettings).copy(onboarded = true) }
        tracker.track("onboarding.done")
        starter.start()
        router.showHome()
    }

    /**
     * The feature setup step for the linked [device]; leaving it goes on to notifications, or to
     * Done when access is already granted.
     */
    fun featureSetup(device: app.db.LinkPeer): DeviceInfoState {
        // The completion lambda reads step when it runs. It must not be called before step is
        // assigned below, or the lateinit access throws.
        lateinit var step: DeviceInfoState
        val holder = setup.SetupState(settings, permissionRequester, permissionGranted, device.name) {
            // The identity check makes a completion from a step that is no longer current do
            // nothing. From the current step it goes to Done when access is on, and otherwise to
            // an unblocked Notifications page.
            if (state.value === step) state.value = if (notificationAccess.value) Done(device, true) else Notifications(device, false)
        }
        step = DeviceInfoState(device.fingerprint, holder)
        return step
    }

    /** Stops trying to reach the computer. */
    fun cancelReconnecting() {
        linkService.stop()
    }

    companion object {
        val LONG_TIMEOUT = 30.seconds
        val SHORT_TIMEOUT = 20.seconds
        val SHORT_DELAY = 500.milliseconds
        /** The wait before trying again ([SHORT_TIMEOUT]). */
        val retryDelay get() = SHORT_TIMEOUT

        /** Maps a setup state to the page shown for it. */
        @JvmStatic
        fun toPage(state: SetupState, account: Account?): OnboardingPage = when (state) {
            // The when has no else branch, so it compiles only while it covers every SetupState,
            // and each new state needs a page here. The Pairing and DeviceInfoState pages take a
            // snapshot of the current flow value. DeviceInfoState needs non-null info, or the !!
            // throws.
            Welcome -> WelcomePage(account)
            is Naming -> NamingPage(state.name, state.error)
            is Linked -> LinkedPage(state.device)
            is Notifications -> if (state.blocked) NotificationsBlockedPage else NotificationsPage
            is Done -> DonePage(state.device, state.granted)
            is Pairing -> PairingPage(state.session.progress.value)
            is DeviceInfoState -> onboarding.SetupPage(state.info!!.stateFlow.value)
        }
    }
}
