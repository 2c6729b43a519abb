package app.androidlink.app

import peer.ModeCallback
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.androidlink.link.dial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.db.NetworkType
import capture.CaptureConsent
import devices.DeviceKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pointer.MacInput
import pointer.PointerHost
import pointer.PointerSession
import pointerprotocol.Edge
import pointerprotocol.PointerMessage
import pointerprotocol.PointerMessageSerializer
import peer.CameraRequestNotifier
import peer.PeerSessionFactory

/**
 * Creates the program's parts once, for the life of the process, and holds them for the
 * activities, services and receivers ([AndroidLinkApp.container]).
 */
class AppContainer(val application: Application) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val context: Context = application
    val mainHandler = Handler(Looper.getMainLooper())

    val settings = AppSettings(application)
    /** The link settings (prefs `link`). */
    val settingsStore = prefs.SettingsStore(application, 0).also { store ->
        settings.onAsked = { asked -> store.update { (it as app.linksettings.LinkSettings).copy(askedNotifications = asked) } }
    }
    /** The viewer settings (prefs `settings`): one store for the device settings screen and the remote screen. */
    val viewerSettings = prefs.SettingsStore(application, 1)
    val deviceKind: StateFlow<DeviceKind> = MutableStateFlow(DeviceKind.of(application))

    val links = LinkState()
    val linkPaused: StateFlow<Boolean> = links.paused
    val discovery = LinkLookup("discovery")
    val advertiser = LinkLookup("advertiser")
    val networkWatcher = NetworkWatcher(application)
    val networkType = MutableStateFlow(NetworkType.Unknown)
    val networkMonitor = NetworkMonitor(this)
    val presence = Presence()
    val screenState = ScreenState(application)
    val keepAlive = KeepAlive(application)

    val mirror = MirrorState()
    /** The phone screen mirrored to a Mac: the projection, its consent and the capture (screencast.ScreenCapture). */
    val screenCapture = screencast.ScreenCapture(application, mainHandler)
    val projection = ProjectionConsent(screenCapture)
    val displayAccess = DisplayAccess(application)
    val displayLayout = DisplayLayout(displayAccess)
    val remoteControl = InputSender("INPUT")
    /** Where the window's input events go (MainActivityAction kinds 0 and 8): the remote desktop's INPUT lines. */
    val inputSink: InputSender get() = remoteControl
    /** The Mac the window acts on, for MainActivityAction's muted state and input events. */
    val peer = ActivePeer(this)
    val pointer = InputSender("INPUT_EVENTS")
    val volumeKeys = VolumeKeys(application, scope)
    val clipboard = ClipboardWatch(application) { scope.launch { if (linkReady) clipboardSync.listener.onPrimaryClipChanged() } }

    val permissions = PermissionRequests(application)
    val overlayAccess: OverlayAccess? = OverlayAccess(application, scope)
    val disclosures = app.disclosure.gate.DisclosureState()

    val foreground = ForegroundLink(application, links) {
        // A screen capture or a remote desktop keeps the service after the window stops.
        projection.state.value != CaptureConsent.Idle || remoteControl.connected.value
    }
    val stateHub = app.androidlink.link.LinkStateHub(settings.linkPrefs, foreground, links).also { hub ->
        // The link settings rewrite `disconnected` from their own copy on every change: the user's end of the Link goes there too.
        hub.onUserDisconnectedChanged = { off -> if (settingsStore.current.value.disconnected != off) settingsStore.update(app.androidlink.coroutine.SettingsToggle(3, off)) }
    }
    val usbAccessoryHandler = app.androidlink.link.UsbAccessoryHandler(application)

    // link engine
    /** This device's X25519 identity, wrapped by the Keystore (prefs `link_identity`). */
    val identityStore = app.androidlink.webrtc.KeystoreIdentityStore(application, crypto.Crypto())
    /** The paired Macs: the only fingerprints a link is opened with. */
    val peerStore = app.androidlink.share.LinkManager(application)
    /** The USB stream links and the WebRTC path (dialled through [webRtcLink], below). */
    val linkRuntime = app.androidlink.link.SignalCipher(
        object : app.androidlink.link.RtcLinker {
            override suspend fun connect(peerTarget: String, connectByHand: Boolean): app.transport.Choice =
                rtcDial(peerTarget, connectByHand)
        },
        scope,
    ) { line -> android.util.Log.i("Link", line) }
    val linkManager = app.androidlink.link.LinkManager2(
        host = linkRuntime,
        storage = null,
        connector = identityStore,
        deviceStore = peerStore,
        platform = app.androidlink.core.ServiceHolder(application),
        profile = app.androidlink.webrtc.DeviceInfo.buildDeviceInfo(application, deviceKind.value == DeviceKind.Phone),
        clock = app.androidlink.time.LinkClock.System,
        appScope = scope,
        dispatcher = null,
    )

    /** The one link host: every feature's codec sends and subscribes here. */
    val linkHost: app.androidlink.link.LinkHost get() = linkManager

    /**
     * The attached USB accessories' descriptors, with the runtime and this side's hello that
     * StreamSetupCoroutine kind 0 turns each into a stream link over.
     */
    val usbLinks = com.google.android.gms.internal.measurement.lf_2(linkRuntime, suspend {
        val key = linkManager.awaitIdentity()
        app.androidlink.link.HelloMessage(
            app.db.Fingerprint.fromPublicKey(identityStore.crypto.sha256(key.publicKey)).hex,
            linkManager.config.kind,
        )
    })

    init {
        // The window, boot and the notification ask through links.refresh(): the engine starts
        // (loading the identity) and dials while the Link is wanted, and stops once the user ends it.
        // Undispatched, so the collector listens before anyone can ask.
        scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            links.refreshes.collect {
                if (stateHub.wantsLink) {
                    linkManager.start()
                    linkManager.refresh()
                } else {
                    linkManager.stop()
                }
            }
        }
        // The Mac's hello on the cable has the manager dial it there (and a paired Mac other than the active one too).
        linkRuntime.onPeerUp = {
            linkManager.refresh(dialogs = true)
            linkManager.connectDevice(it, app.androidlink.link.ConnectReason.Auto)
        }
        scope.launch {
            linkManager.peers.collect { peers ->
                links.connectedMacs.value = peers.map { it.fingerprint }
                links.connectedState.value = peers.isNotEmpty()
            }
        }
        // The cable pulled: Android's detach broadcast closes that accessory's descriptor (AppEventReceiver kind 3).
        androidx.core.content.ContextCompat.registerReceiver(application, app.androidlink.actions2.AppEventReceiver(3, usbLinks), android.content.IntentFilter(android.hardware.usb.UsbManager.ACTION_USB_ACCESSORY_DETACHED), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        scope.launch {
            usbAccessoryHandler.attached.collect { attached ->
                // The end of a stream detaches its own accessory only, not one plugged in after it.
                if (attached != null) {
                    usbLinks.n[com.google.android.gms.internal.measurement.lf_2.p(attached.accessory)] = attached.fd
                    scope.launch { app.androidlink.webrtc.StreamSetupCoroutine(0, attached.fd, usbLinks, attached.accessory)() }
                }
            }
        }
    }


    // link service and notification
    /** The paired Macs with their link states, for the link notification (the link host's `inbound`). */
    val transportStateHub: app.androidlink.link.LinkHost get() = linkHost
    /** How this device takes part: a phone, or a second screen for the Mac (tablets, TVs). */
    val formFactorFlow: StateFlow<app.db.DeviceRole> = MutableStateFlow(
        if (deviceKind.value == DeviceKind.Phone) app.db.DeviceRole.Phone else app.db.DeviceRole.SecondScreen,
    )
    /** The phone screen mirrored to a Mac (the projection grant LinkService receives). */
    val notificationChannels = app.androidlink.link.adapters.ScreenMirror(screenCapture)
    /** The phone camera the Mac uses, served by LinkService (action CAMERA). */
    val wearSync = app.androidlink.link.adapters.CameraServing()
    /** The Mac display extended onto this device, and the link its commands go over. */
    val uiState = app.androidlink.link.adapters.ExtendedDisplay(linkManager)
    /** Whether a Mac's display is extended here (`offerPresentation`), for the notification's actions. */
    val deviceScanner: app.androidlink.link.adapters.ExtendedDisplay get() = uiState
    /** The live link stats per Mac, for the notification's stats line. */
    val remoteExtent: app.androidlink.stats.LinkStats get() = linkStats

    // account and cloud
    init {
        // The cloud's hosts are placeholders: prefs `link` key `cloud` (or the system property
        // androidlink.cloud) names the server that stands in for them.
        app.backend.cloudBase = application.getSharedPreferences("link", Context.MODE_PRIVATE).getString("cloud", null)
    }
    val accountStore = app.androidlink.account.AccountStore(application)
    val googleSignIn = app.androidlink.account.GoogleSignIn(application)
    val cloudApi = app.api.ApiClient()
    val cloudAuth = app.androidlink.account.CloudAuth()
    val auth = app.sync2.AuthRepository(googleSignIn, cloudAuth, accountStore)
    val relayClient = app.backend.RelayClient(auth, 1)
    val deletionClient = app.backend.RelayClient(auth, 2)
    /** The ICE servers for WebRTC links: STUN, plus relay (TURN) logins while `useRelay` is on. */
    val relayLogins = app.sync2.RelayLoginStore(
        relayClient, cloudAuth,
        { settingsStore.current.value.useRelay },
        scope, { line -> android.util.Log.i("AndroidLink", line) },
    )
    val accountPeers = app.sync2.AccountPeers(application)
    val accountKeys = app.sync2.KeySource { identityStore.getIdentity() }
    val deviceRepository = app.sync2.DeviceRepository(
        cloudApi, auth, crypto.Crypto(), accountKeys,
        app.sync2.ProfileSource { app.androidlink.webrtc.DeviceInfo.buildDeviceInfo(application, true) },
        accountPeers,
        // Removed from the account on another device: this phone leaves it.
        app.sync2.SyncAction { scope.launch { auth.signOut(true) } },
        // The account itself is gone (BootCoroutine's kind 1).
        app.sync2.SyncAction { scope.launch { auth.deletedElsewhere2() } },
    )
    val presenceRepository = app.sync2.PresenceRepository(cloudApi, auth, crypto.Crypto(), accountKeys)
    /** The account jobs' parts ([PollLoop]'s). */
    val appViewModel by lazy { AppViewModel(this) }
    val accountPresenter = account.AccountPresenter(
        auth, deviceRepository, deletionClient, { runCatching { linkHost }.getOrNull() }, scope, { appViewModel },
    )
    /** The "ready" push polls the account. */
    val pollTask = app.sync2.AccountPoll(deviceRepository, auth, scope)

    /**
     * Makes sure this phone's entry in the account is current: with [registerToken] (a new push
     * token) it is registered again with the token, else the account is synced (the "deleted" push).
     */
    /** The Mac whose sound the window acts on (the volume keys' Mac). */
    fun soundMac(): String? = volumeKeys.current.value

    fun ensureAccount(registerToken: String? = null) {
        scope.launch {
            if (registerToken != null) deviceRepository.setPushToken(registerToken) else deviceRepository.syncWithServer()
        }
    }

    init {
        // Unlocking the phone redials the Macs (kind 0); the network coming back syncs the account's devices.
        androidx.core.content.ContextCompat.registerReceiver(application, AppBroadcastReceiver(0, this), android.content.IntentFilter(android.content.Intent.ACTION_USER_PRESENT), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        @Suppress("DEPRECATION")
        androidx.core.content.ContextCompat.registerReceiver(application, AppBroadcastReceiver(1, this), android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        // A saved account publishes this phone's presence and syncs its entry and the device list
        // (with the Macs' presence) at start, then every AppViewModel.timeout while signed in.
        scope.launch {
            if (auth.accountId != null) PollLoop(appViewModel, 9).run()
            PollLoop(appViewModel, 7).run()
        }
    }

    // WebRTC link with cloud signalling
    /** The account's signal inboxes: sealed offers, answers, candidates and byes between paired devices. */
    val signalSync = app.sync2.SignalSync(
        cloudApi, auth, app.crypto.CryptoEngine(),
        app.support.ServiceHolder {
            identityStore.getIdentity().also { key ->
                auth.currentHex = app.db.Fingerprint.fromPublicKey(identityStore.crypto.sha256(key.publicKey)).hex
            }
        },
        peerStore, scope,
    )
    /** The WebRTC engine (one factory) and the attempts that answer the Macs' offers. */
    val rtcEngine = app.androidlink.webrtc.RtcFactory(application)
    val rtcLinks = app.androidlink.link.LinkManager(
        rtcEngine, signalSync, scope, relayLogins, { line -> android.util.Log.i("Link", line) },
        { _, _ -> app.db.RouteScope.AnyRoute },
    )
    /** The phone's own WebRTC dial of a paired Mac: its offer through the signal inbox, the Mac's answer taken by its own subscription. */
    val webRtcLink = app.androidlink.link.WebRtcLink(
        rtcEngine, signalSync, scope, relayLogins, { line -> android.util.Log.i("Link", line) },
        policy.RelayPolicy { app.db.RouteScope.AnyRoute },
    )

    init {
        // An offer in the inbox starts an answering attempt; the link it brings up runs its session
        // through the link engine (ConnectionCallback), as an accessory stream does. A Mac's call has the engine dial it.
        val handler = app.androidlink.link.SignalHandler(rtcLinks, this, app.androidlink.link.ConnectionCallback(this))
        signalSync.addListener(object : app.androidlink.link.LinkListener {
            override fun onSignal(from: app.db.Fingerprint, signal: app.db.Tagged) = handler.onError(from.hex, signal)
        })
        // The account's Macs are the link engine's paired peers too, so they may link over WebRTC.
        scope.launch {
            accountPeers.all.collect { devices ->
                for (device in devices) {
                    if (device.platform != "mac" || peerStore.peers().any { it.fingerprint == device.fingerprint.hex }) continue
                    peerStore.savePeer(app.db.LinkPeer(device.id, device.displayName, device.platform, emptyList(), device.fingerprint.hex))
                }
            }
        }
        // While the Link is wanted (the window, boot, the notification), the inbox is polled.
        scope.launch { links.refreshes.collect { if (stateHub.wantsLink) signalSync.pollNow() } }
    }
    /** The link engine's WebRTC dial of a Mac: never with its cable in, and given up once the cable's hello comes (the engine then dials over it). */
    suspend fun rtcDial(peerTarget: String, connectByHand: Boolean): app.transport.Choice = kotlinx.coroutines.flow.merge(
        kotlinx.coroutines.flow.flow { emit(if (linkRuntime.findSession(peerTarget) != null) app.transport.SessionResult else webRtcLink.dial(peerTarget, connectByHand)) },
        kotlinx.coroutines.flow.flow {
            while (linkRuntime.findSession(peerTarget) == null) kotlinx.coroutines.delay(100)
            emit(app.transport.SessionResult)
        },
    ).first()


    // notifications and calls
    /** The bound notification listener, its queued interruption filter, and the Macs' actions on its notifications. */
    @JvmField val actionInvoker = app.notifications.NotificationActionInvoker(null)
    /** Mirrors the phone's notifications to the linked Macs (`notif.*`, `app.icon`), app icons drawn from [application]. */
    val notificationSync = a9.NotificationRelay(
        linkHost, actionInvoker, actionInvoker, settingsStore, application.packageName,
        app.androidlink.support2.AppHelper(4, false).also { it.primary = application },
    )
    init {
        // A listener that connects sends every linked Mac a snapshot of the phone's notifications.
        actionInvoker.items = { notificationSync.refreshAll() }
    }
    /** App labels for mirrored notifications (and the package manager they are read from). */
    val storageHelper = app.androidlink.appinfo.AppLabelCache(application)
    /** Recents from the call log and contacts, for `call.sync`. */
    val callBook = app.androidlink.calllog.CallBookSource(application, mainHandler)
    /** Call audio route and the ringer mute the Mac's Silence set (prefs `calls`). */
    val audioRoutes = app.androidlink.calllog.AudioRouteManager(application)
    /** The notifications that stay off the Mac (calls, the default SMS app). */
    val notificationFilter = app.messaging.filter.NotificationFilter(application)
    /** The Macs' `call.sync` (recents, contacts, sent again as they change) and `call.dial` (`call.dialed`), on the link. */
    val callsHandler = calls.CallsHandler(scope, callBook, linkHost, application)
    /** Calls seen by the notification listener, to the Macs (`call.update`, `call.ended`); their `call.command`. */
    val callRelay = calls.CallRelay(linkHost, audioRoutes, storageHelper::getAppLabel, application)
    /** The call notifications appinfo.NotificationTask clears (calls.CallRelay), and the relay it dismisses other keys on. */
    val sensorWatcher get() = callRelay
    val lockManager get() = callRelay
    val inputHandler get() = callRelay
    val playbackController get() = notificationSync


    // texts and chats
    val smsSettings = app.androidlink.settings.SmsSettings(application)
    val keepHistorySettings = app.androidlink.settings.KeepHistorySettings(application)
    /** The chats from messaging notifications (Room MessageDatabase, file messages.db). */
    val messageDatabase: app.androidlink.messages.adapters.MessageDatabase by lazy {
        androidx.room.Room.databaseBuilder(application, app.androidlink.messages.adapters.MessageDatabase::class.java, "messages.db").build()
    }
    val messageStore by lazy { app.androidlink.support2.AppHelper(1, false).also { it.secondary = messageDatabase.getDao() } }
    val messagesSync: com.google.android.gms.internal.measurement.qf_2 by lazy {
        com.google.android.gms.internal.measurement.qf_2(messageStore, keepHistorySettings, linkHost, syncManager, settingsStore).also { sync ->
            sync.i = { chatsLink.i }
            // Messages merged into a stored chat (StreamSetupCoroutine kind 1) go to the linked computers as msg.new.
            sync.k = { id, messages -> chatsLink.m(id)?.let { chatsLink.k(id, messages, it) } }
        }
    }
    val textsPresenter = texts.TextsPresenter(
        smsSettings,
        { app.androidlink.texts.phoneSims(application) },
        { app.androidlink.texts.defaultTextsAppName(application) },
        { app.androidlink.texts.textsRestricted(application, smsSettings) },
        scope,
        app.androidlink.core.LinkServiceHelper(this, null, screens.SettingsPanel(), 0),
    )

    /** Texts and picture messages from the phone's SMS and MMS stores. */
    val smsReader = app.androidlink.settings.SmsMessageReader(
        application, app.androidlink.texts.DefaultSmsApp(application), app.background.BackgroundScope(),
    )
    /** The texts sync: drafts and "to finish" items (texts.json), msg.photo/msg.texts, arrivals, pages, send status. */
    val syncManager = app.androidlink.support2.AppHelper(0, false).also {
        it.primary = android.util.AtomicFile(java.io.File(application.filesDir, "texts.json"))
        it.secondary = app.db.Serialization.json
    }.let { file ->
        app.sync3.SyncManager(
            linkHost, smsReader, app.androidlink.texts.DefaultSmsApp(application), file, smsSettings, file,
            application.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager, scope, smsSettings.prefs,
        )
    }
    /** Texts on the computer: msg.* answered from [smsReader], sends through SmsManager, arrivals as msg.new; drafts and "to finish" items kept in texts.json. */
    val textsLink = app.androidlink.messages.adapters.TextsParts.of(this).let {
        app.androidlink.messages.adapters.TextsLink(
            application, linkHost, smsSettings, smsReader, it.backgroundTasks, it.settingsObserver, scope, syncManager, { messagesSync },
        ).also { it.present(textsPresenter) }
    }
    /** Message history settings: keep chats, and delete all stored chats. */
    val messageHistoryPresenter by lazy { app.androidlink.messages.presenters.messageHistoryPresenter(this) }

    init {
        // Stored chats older than 90 days are pruned at start, once there is a store.
        if (application.getDatabasePath("messages.db").exists()) app.androidlink.texts.pruneOldChats(this)
    }
    /** Chat apps' conversations from their notifications: which apps, the reading, msg.new, msg.history/reply/read/forget. */
    val chatsLink = app.androidlink.messages.adapters.ChatsLink(application, linkHost, settingsStore, keepHistorySettings, messageStore, actionInvoker, scope) { messagesSync }
    /** The chat apps (LinkNotificationListener asks it) and their live conversations. */
    val deviceDispatcher get() = chatsLink


    // clipboard, share, find, files
    /** Whether the link engine has set [linkHost] (lateinit or a getter); the link is read only then. */
    val linkReady: Boolean get() = runCatching { linkHost }.isSuccess
    /** The first commit's notification-access helper (core.LinkServiceHelper kind 28): whether this app's listener is on, and the system pages that grant it. */
    val notificationHelper = app.androidlink.core.LinkServiceHelper(application)
    /** The phone-home dashboard's inputs; [PhoneHomeInputs.viewModel] builds its view model per window. */
    val phoneHome = PhoneHomeInputs(this)
    /** Find my phone: the ringer, its notification, and `find.*` on the link. */
    val findFeature = app.androidlink.find.FindFeature(this)
    val ringFeature: app.androidlink.find.FindFeature get() = findFeature
    val ringerController: app.androidlink.find.FindFeature get() = findFeature
    /** Clipboard sync with the Macs; built on first use, once the link host is set. */
    val clipboardSync: app.clips.ClipboardSync by lazy {
        app.clips.ClipboardSync(
            linkHost, settingsStore, platform.SuspendHandler(application, clipboard.manager),
            state.SaverWrapper(application, clipboard.manager), clipboard.manager,
        ).also { it.clipboardHost.executor.execute(app.clips.ClipCacheCleanupTask(0, peerStore)) }
    }
    /** The clipboard parts of the explicit send (SendClipboardActivity). */
    val clipComponents = w4.AppComponents(this)
    init {
        // With the link host set, clipboard sync starts at once, so the Macs' clips arrive.
        if (linkReady) clipboardSync.active = true
    }
    /** Shares to the computers (`share.*` and the files' chunks), started from ShareActivity's sheet. */
    val transfers = sessions.ConnectionHolder(linkManager, application.contentResolver, scope, ActionDispatcher(this, 26))
    /** Texts and links the Macs share to the phone, shown with a Copy action (ShareActionReceiver). */
    val receivedShares = app.androidlink.share.adapters.ReceivedShares(application, linkHost, settingsStore, scope)
    /** The computer's `files.*` requests on the phone's storage, and its folder watches. */
    internal val storageAccess = app.androidlink.files.FilesHost(linkManager, app.clock.FileAccessNotifier(application)).let {
        app.androidlink.files.StorageAccessManager(it, it, scope, kotlinx.coroutines.Dispatchers.IO, it, app.clock.CurrentTimeMillis)
    }


    // screens, input, mirror, cameras
    /** The Mac pointer's overlays (cursor, navigation pill) on the accessibility service. */
    val overlays = app.androidlink.gesture.OverlayController(application)
    /** Whether the app's keyboard is selected; [showImePicker][app.androidlink.gesture.InputMethodWatcher.showImePicker] is "Choose keyboard". */
    val keyboards = app.androidlink.gesture.InputMethodWatcher(application, scope)
    /** The camera controller that takes the webcam consent (CameraConsentActivity); set by its owner. */
    var cameraConsent: app.androidlink.camera.adapters.CameraConsent? = null
    /** The phone camera as a Mac's webcam: consent, Camera2 and the encoder (work on the main thread). */
    internal val cameraController = camera.CameraController(application, mainHandler)
    /** The Macs' `camera.*`: one owner at a time, replies and frames over the link. */
    internal val cameraStreamer = camera.CameraStreamer(linkManager, cameraController, wearSync)
    init {
        cameraController.share = cameraStreamer
        cameraConsent = cameraController
        // LinkService's CAMERA start opens the camera once the service holds the camera type; a
        // service that can't take it on ends the request as the user's.
        wearSync.onServe = { config -> cameraController.streaming = true; cameraController.openCamera(config) }
        wearSync.onStop = { mainHandler.post { cameraController.failRequest("user") } }
        linkHost.subscribe<app.androidlink.capture.CameraMessage>(app.androidlink.capture.CameraMessageCodec) { peer, message ->
            cameraStreamer.onMessage(peer.fingerprint, message, accessParts)
        }
    }
    /** The phone screen mirrored to the Mac that offers to show it (`screen.*`, frames on the screen channel). */
    init {
        screenCapture.share = screencast.ScreenShare(screenCapture, linkManager, projection)
        linkHost.subscribe<screen.ScreenMessage>(screen.ScreenMessageCodec) { peer, message -> screenCapture.requireShare().onMessage(peer.fingerprint, message) }
        // The link overlay (MainActivity's LinkOverlay) stands while the phone screen is mirrored over the link.
        scope.launch { notificationChannels.mirroring.collect { mirror.overLink.value = it } }
    }
    /** The phone's screen as the Mac's pointer sees it: its size and the cursor overlay. */
    val screenMetrics = inputbridge.ScreenMetrics(application)
    /** The pointer hand-over with the Macs (`pointer.*`, PeerMessageRouter kind 15); made once linkHost is set. */
    val pointerHost by lazy { PointerHost(linkHost, screenMetrics) }
    init {
        // A Mac that links hears whether the phone can take its cursor; the cursor's Mac going gives it back.
        app.platform.ShareCallbacks.addPeerListener(linkHost, a9.PeerEventHandler(1, pointerHost))
    }
    /** The cursor a Mac drives on the phone. */
    val pointerSession = PointerSession(screenMetrics)
    init {
        // A Mac's pointer crosses onto the phone (PeerMessageRouter kind 15): the cursor shows on the accessibility
        // service, whose overlay wants the main thread; without the service the crossing goes straight back.
        linkHost.subscribe<PointerMessage>(PointerMessageSerializer) { peer, message -> mainHandler.post {
            val host = pointerHost
            val previous = host.currentNodeId()
            if (message is PointerMessage.Enter && inputbridge.ScreenMetrics.service() == null) {
                linkHost.sendMessage(peer.fingerprint, PointerMessageSerializer, PointerMessage.Leave(message.crossing))
            } else if (message is PointerMessage.Enter) {
                // A different peer that held the cursor gets it back at mid-edge before this one takes over.
                if (previous != null && previous != peer.fingerprint) {
                    val edge = host.incomingViewport?.edge
                    host.resetIncomingViewport()
                    if (edge != null) linkHost.sendMessage(previous, PointerMessageSerializer, PointerMessage.Leave(app.input.Crossing(edge, 0.5)))
                }
                host.selectedNode.value = app.db.Fingerprint(peer.fingerprint)
                host.lastCrossingMillis = message.crossing.at
                // The entry edge fixes one axis and `at` (clamped to 0..1) places the other; refreshHover moves the cursor there.
                val viewport = app.input.Viewport().apply { columns = screenMetrics.columns().coerceAtLeast(1); rows = screenMetrics.rows().coerceAtLeast(1); edge = message.crossing.edge; scale = 0f }
                host.incomingViewport = viewport
                val ratio = message.crossing.at.coerceIn(0.0, 1.0).toFloat()
                viewport.x = when (viewport.edge) { Edge.Left -> 0f; Edge.Right -> viewport.lastColumn(); else -> viewport.lastColumn() * ratio }
                viewport.y = when (viewport.edge) { Edge.Top -> 0f; Edge.Bottom -> viewport.lastRow(); else -> viewport.lastRow() * ratio }
                macInput.hover()
            } else if (message == PointerMessage.Return && previous == peer.fingerprint) {
                // Only the peer that holds the cursor can give it back.
                host.resetIncomingViewport()
            }
        } }
    }
    /** The holding Mac's mouse and keys on the phone (INPUT lines): cursor, pill, taps, swipes, typing. */
    val macInput by lazy { MacInput(pointerHost, overlays, application.resources.displayMetrics.density) }
    init {
        linkManager.subscribeTo(app.db.ChannelId.INPUT) { peer, data -> mainHandler.post { macInput.onBytes(peer.fingerprint, data) } }
    }
    /** A Mac asking to watch the phone (`cameras.start`): the full-screen request (WatchNoticeActivity answers it). */
    val watchRequests = CameraRequestNotifier(application)
    /** The watch PIN and its lockouts. */
    val watchLimiter = throttle.RequestLimiter(scope, keys.KeyStore(application), scope, Dispatchers.IO)
    /** The cameras' settings and watch history (prefs `cameras`). */
    val watchStore = app.state.PeerRegistry(application)
    init {
        // Read in before anything asks for them (on this thread: nothing in the read suspends).
        scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { app.call.LoadSettingsCoroutine(0, watchStore).run() }
    }
    /** The Macs' `cameras.*` watch of the phone: the request, the camera and microphone over WebRTC, limits and history. */
    val watchController = app.call.CameraController(
        linkManager, app.androidlink.shared.KindTaggedHolder(application), PeerSessionFactory(application), watchRequests,
        watchStore, watchLimiter, relayLogins, scope,
    ) { line -> android.util.Log.i("Cameras", line) }
    /** The viewer's `cameras.update`, camera mode, and the cameras screen's settings, PIN and history. */
    val watchCalls = app.call.WatchCalls(application, watchController, watchLimiter, watchStore, scope)
    /** The cameras screen's state (settings, PIN, watching now, history) and camera mode's card (viewer, camera, battery). */
    val cameraSettings = app.camera.state.CameraSettingsViewModel(watchStore, watchLimiter, watchController, accounts.AccountFlows(application), scope, ModeCallback())
    /** The disclosure shown before a permission is asked for (the cameras' [app.camera.state.CameraPermissions] owner's). */
    val prompter get() = disclosures
    /** The cameras screen's model: the other devices' cameras to watch, and this phone's camera and microphone ask. */
    val camerasController = app.camera.state.CamerasController(
        linkHost, peerStore, app.camera.state.CameraLink(watchCalls.cameraMode, app.camera.state.CameraPermissions(this, watchCalls)),
        watchStore.settings, cameraSettings.state, scope,
    )
    init {
        linkHost.subscribe<remotecamera.domain.RemoteCameraMessage>(remotecamera.domain.CameraMessageCodec) { peer, message -> watchCalls.onMessage(peer, message) }
    }
    init {
        // The app's keyboard names the linked Mac: the one whose link is Connected, else none.
        scope.launch { kotlinx.coroutines.flow.combine(app.androidlink.input.adapters.AndroidLinkKeyboard.running, linkHost.inbound, ::Pair).collect { (keyboard, links) -> app.androidlink.sync.updateKeyboardMac(keyboard?.takeIf { it.application === application }, null, links) } }
    }

    // sound, dnd, tv, settings, stats
    val linkStats = app.androidlink.stats.LinkStats()
    init {
        // While a Mac is linked, the link monitor measures it once a second (round trip, traffic, route).
        scope.launch { app.androidlink.stats.LinkMonitor(linkManager, linkStats).whileLinked() }
    }
    init {
        // Telemetry (usage events and errors) is sent only while the user shares reports.
        scope.launch { settingsStore.current.collect { telemetry.Telemetry.enabled = it.shareReports } }
    }
    /** The Macs' access asks and permission reports (`access.*`); their choices are kept in prefs `access`. */
    val accessParts = grants.AccessParts(application, linkHost) { intent -> mainHandler.post { openSettings(intent) } }
    /** The access prompt the window shows for the oldest ask waiting. */
    val accessPrompts = accessprompt.AccessPromptViewModel(accessParts)
    init {
        callsHandler.access = accessParts
    }
    /** The analytics and crash services (here their stand-in): Telemetry's events, errors and user id go there. */
    val analytics = standin.analytics.AnalyticsStandIn()
    init {
        telemetry.Telemetry.sink = analytics
        // The link core's steps and sessions (link_attempt, link_session) go through Telemetry too.
        app.transport.Provider.current = telemetry.LinkEvents
        // The signed-in account's hashed id is the user identity; signing out clears it (SessionCheckContinuation mode 6).
        val userIdentity = sessions.SessionCheckContinuation(2, null, 6) as suspend (String?) -> Unit
        scope.launch { auth.state.collect { userIdentity(auth.accountId) } }
    }
    /** The phone's volumes and ringer: a Mac's `phone.sound.set` changes them, each reading goes to the linked Macs as `phone.sound.state` (through [macSource]); a silent ringer without do-not-disturb access posts HomeAction kind 28's notice instead. */
    val phoneVolume = volume.VolumeFlingController(application, scope, { state ->
        audio.RingerMode.of(state.ringMode)?.let { macSource.publish(app.volume.PhoneSound(state.volumes, it, state.silentAllowed)) }
    }, { HomeAction(this, 28)() })
    /** The system's volume broadcasts and the Macs' `phone.sound.set`, on [phoneVolume]. */
    val phoneSound = volume.VolumeMonitor(application, phoneVolume)
    /**
     * The sound sync with the Macs: the first commit's screencast.ScreenCapture in its sound role. It takes the Macs'
     * sound messages (CaptureCallback kind 1: a `sound.state` is what the Mac sound screen shows, a `phone.sound.set`
     * goes to [phoneSound]'s apply), sends the changes back as `sound.set` (kind 0, quietly to a Mac whose bubble is
     * off, by TrustSettings) and gives a Mac that links the phone's volumes (a9.PeerEventHandler kind 5).
     */
    val macSource: app.androidlink.sound.MacSoundSource = app.androidlink.sound.MacSoundSource(screencast.ScreenCapture(linkHost, screencast.TrustSettings(settingsStore.current), scope,
        app.androidlink.ringer.RingFunctionAdapter(1, phoneSound, volume.VolumeMonitor::class.java, "apply", "apply(Lapp/volume/PhoneSet;)V", 0, 7)))
    init {
        phoneSound.start()
    }
    /** Now playing on the Macs (`media.state`, `media.artwork`) and their `media.command`s. */
    val nowPlaying = app.androidlink.session.NowPlayingLink(application, linkHost, storageHelper::name, scope, ActionCallback(this, 2), HomeAction(this, 15))
    /** The published media state, under the name ActionCallback kind 2 reads. */
    val sessionHolder get() = nowPlaying
    /** The Macs' batteries, and the phone's sent to them (`battery.state`) on link and on change. */
    val batteries = app.settings.SettingStore(linkHost)
    init { app.androidlink.battery.BatteryWatch(application, batteries).start() }
    /** The automatic zen rule that follows the Macs' focus. */
    internal val dndRules = app.dnd.DndRuleManager(application, scope)
    init {
        // A Mac's `dnd.state` sets the phone's do-not-disturb when that Mac's sync mode lets the Mac change the phone.
        linkHost.subscribe<app.model.DndMessage>(app.model.DndMessageCodec) { peer, message ->
            val dnd = settingsStore.current.value.dnd[peer.fingerprint] ?: app.model.DndSettings()
            val macToPhone = dnd.sync == app.model.DndSyncMode.Both || dnd.sync == app.model.DndSyncMode.MacToPhone
            if (message is app.model.StateMessage && macToPhone && dnd.isEnabledFor(app.model.DndSide.Phone)) dndRules.follow(message.on)
        }
    }
    /** The TV remote (`tv.*`) on the phone: the linked TVs' state and icons, favourites, and the remote screen's controller. */
    val tvClient = remote.TvRemoteClient(linkHost, remote.TvFavourites(application.getSharedPreferences("tv_favourites", 0)), java.io.File(application.filesDir, "tv-icons"))
    val tvTargets = MutableStateFlow<List<app.androidlink.handlers.TvTarget>>(emptyList())
    val tvRemote = app.androidlink.tvremote.ui.TvRemoteController(tvClient, tvTargets, MutableStateFlow(null), { _ -> stateHub.connect() }, scope)
    /** On a TV running this app: the apps it offers, and the phone's keys, launches and text acted on. */
    val deviceApps = deviceapps.DeviceApps(application, linkHost)
    init {
        val isTv = { app.androidlink.webrtc.DeviceInfo.isTelevision(application) }
        linkHost.subscribe<app.messaging.model.CommandMessage>(app.messaging.model.TvRemoteMessageSerializer) { peer, message ->
            if (isTv()) deviceApps.onMessage(peer.fingerprint, message) else tvClient.onMessage(peer.fingerprint, message)
        }
        scope.launch {
            var known = emptySet<String>()
            linkHost.peers.collect { peers ->
                // The TVs are the linked peers that offer the remote; the home screen lists them.
                val tvs = peers.filter { "tv-remote" in it.features }
                tvTargets.value = tvs.map { app.androidlink.handlers.TvTarget(it.fingerprint, it.name, true, false) }
                phoneHome.tvs.value = tvs.map { app.androidlink.phonehome.PhoneTv(it.fingerprint, it.name) }
                tvClient.retain(tvs.map { it.fingerprint })
                // A TV tells each newly linked peer its status: the apps to launch, and whether keys can act.
                if (isTv()) peers.filter { it.fingerprint !in known }.forEach { deviceApps.sendStatus(it.fingerprint) }
                known = peers.map { it.fingerprint }.toSet()
            }
        }
    }
    /** The phone's own do-not-disturb, sent as `dnd.state` to each Mac whose mode lets the phone change it, on change and on link. */
    internal val dndLink = app.androidlink.messages.LinkManager(linkHost, app.androidlink.webrtc.ServiceHolder(settingsStore), dndRules.also { it.preferences = settingsStore }, scope)
    init {
        dndRules.callback = dndLink
        dndRules.checkFilter()
    }


    // computer screen on the phone (extend, remote desktop) and control of the computer
    /** A Mac asking to show its display here (`display.start`) is a notification on channel `display`; its `display.stop` takes it back. */
    val displayNotifier = app.display.DisplayNotifier(application)
    init {
        linkHost.subscribe<display.ExtendCommand>(display.ExtendDisplay) { _, command ->
            when (command) {
                display.StartExtend -> HomeActionFunction(displayNotifier, 4)()
                display.StopExtend -> HomeActionFunction(displayNotifier, 5)()
                else -> Unit
            }
        }
    }
    /** The display's state and the stream onto its bound VideoReceiver; asking for a link posts the display notification, an unbound peer takes it back. */
    val linkController = app.display.LinkController(HomeActionFunction(displayNotifier, 4), HomeActionFunction(displayNotifier, 5), app.devicehome.DeviceHomeActions(this, 4))
    /** The extended Mac display's video (FRAMES channel) decoded onto the surface the window's TextureView binds (actions2/SurfaceTextureCallback). */
    val displayStream = app.display.DisplayStream(uiState, mirror, displayAccess, linkController)
    init {
        linkManager.subscribeTo(app.db.ChannelId.FRAMES) { peer, data -> displayStream.onFrame(peer.fingerprint, data) }
        scope.launch { uiState.offerPresentation.collect { extending -> if (!extending) displayStream.stop() } }
    }
    /** The remote desktop: the chosen Mac's displays, PIN, stream and input (`remote.*`, INPUT). */
    internal val remoteDesktop = app.remote.RemoteDesktop(
        throttle.InputLinkController(
            app.remote.RemoteLink(linkManager), app.input.keys.LinkController(), frames.FrameQueue(),
            { application.resources.displayMetrics.let { it.widthPixels to it.heightPixels } }, peerStore,
        ),
        mirror, displayAccess,
    )
    init {
        scope.launch { remoteControl.lines.collect { remoteDesktop.send(it) } }
        scope.launch { remoteDesktop.state.collect { remoteControl.connected.value = it is throttle.ShowingState } }
        scope.launch { kotlinx.coroutines.flow.combine(remoteDesktop.state, mirror.surface, ::Pair).collect { (state, surface) -> remoteDesktop.show(state, surface) } }
    }
    init {
        // The phone's volume keys step the volume of the Mac the window acts on (the one shown, else the first linked)
        // while its sound is known and the user did not keep the keys on the phone (MainActivity's rule).
        scope.launch { kotlinx.coroutines.flow.combine(remoteDesktop.state, links.connectedMacs) { state, macs -> (state as? throttle.ShowingState)?.mac ?: macs.firstOrNull() }.collect { volumeKeys.current.value = it } }
        scope.launch { kotlinx.coroutines.flow.combine(links.connectedMacs, settingsStore.current) { macs, settings -> macs.filterNot { it in settings.keysOnPhone }.toSet() }.collect { volumeKeys.enabled.value = it } }
        scope.launch { macSource.repository.states.collect { sounds -> (volumeKeys.remotes.devices as MutableStateFlow).value = sounds.keys.associate { it.hex to VolumeKeys.Remote(it.hex) } } }
        scope.launch { volumeKeys.remotes.steps.collect { (mac, step) -> macSource.change(mac, app.volume.Step(step.delta)) } }
    }
    /** The session Mac's own sound in a remote desktop: its AAC frames played here while the shown stream has sound. */
    val remoteSound = playback.AudioPlayer()
    init {
        // Only the session's Mac counts: `remote.started` with a format starts its sound afresh, without one or `remote.stopped` ends it.
        fun ofSession(peer: app.db.LinkPeer) = peer.fingerprint == remoteDesktop.remote.macOf(remoteDesktop.state.value)
        linkHost.subscribe<app.androidlink.mac.RemoteMessage>(app.androidlink.mac.RemoteMessageCodec) { peer, message ->
            if (ofSession(peer)) when (message) {
                is app.androidlink.mac.StartedMessage -> message.audio?.let(remoteSound::start) ?: remoteSound.stop()
                is app.androidlink.mac.Stopped -> remoteSound.stop()
                else -> Unit
            }
        }
        linkManager.subscribeTo(app.db.ChannelId(playback.AudioPlayer.CHANNEL)) { peer, data -> if (ofSession(peer)) remoteSound.offer(data) }
        // The user's remote sound choice (link settings `remoteSound`) is what `remote.start` asks the Mac for; a change asks the shown Mac again.
        scope.launch { settingsStore.current.collect { remoteDesktop.remote.setLocked(it.remoteSound) } }
        // The phone ending the session, losing the Mac or turning remote sound off (which asks the Mac again) ends it too.
        scope.launch { remoteDesktop.state.collect { if (it is throttle.IdleState || it is throttle.StoppedState || (it as? throttle.ShowingState)?.sound == false) remoteSound.stop() } }
    }

    init {
        networkWatcher.connectivity.registerDefaultNetworkCallback(networkMonitor)
    }

    // onboarding
    /** Setup's view of the link: the paired computers, the ones linked now, this device's name. */
    val setupLink = linking.LinkManager(application, peerStore, linkHost)
    /** The paired computers and the link host, under the name ActionCallback kind 1 reads. */
    val peerRegistry get() = setupLink
    /** Tells the user a Mac needs an access on this phone (ActionCallback's last kind). */
    val broadcaster = MacPermissionNotice(application)
    /** Whether this app's notification listener is enabled; reread when the window comes back. */
    @Suppress("UNCHECKED_CAST")
    val notificationAccess = notificationHelper.data as MutableStateFlow<Boolean>

    fun refreshNotificationAccess() {
        notificationAccess.value = notificationHelper.isNotificationListenerEnabled()
    }

    /** Opens this app's info page, where Android allows restricted settings (onboarding's blocked page). */
    fun openAppInfo(from: Any?) {
        openSettings(notificationHelper.settingsIntentFor(setup.PermissionStep.APP_DETAILS))
    }

    /** The onboarding driver for one window, which navigates with [navigator]. */
    fun linkSetup(navigator: core.Navigator, scope: androidx.lifecycle.LifecycleCoroutineScope): app.androidlink.coroutine.LinkSetupViewModel {
        val router = navigation.ScreenRouter { navigator.navigate(screens.Screen.Video) }
        val noService = object : service.ServiceHandle {}
        return app.androidlink.coroutine.LinkSetupViewModel(
            setupLink, settingsStore, deviceKind, notificationAccess, displayAccess.opened, linkPaused,
            // Android 13 blocks notification access for a sideloaded app until restricted settings are allowed on its info page.
            access.AccessCheck { settingsStore.current.value.restrictedSettingsAllowed || android.os.Build.VERSION.SDK_INT < 33 },
            router,
            { openSettings(notificationHelper.settingsIntentFor(setup.PermissionStep.NOTIFICATION_LISTENER)) },
            service.ServiceStarter { stateHub.connect() },
            // The account step follows the sign-in state, so signing in there shows the account.
            auth.state.map { (it as? app.androidlink.account.SignedIn)?.account }
                .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, (auth.state.value as? app.androidlink.account.SignedIn)?.account),
            MutableStateFlow(null),
            noService,
            app.androidlink.coroutine.MethodReference(1, this, AppContainer::class.java, "openAppInfo", "openAppInfo(Ljava/lang/Object;)V", 0, 0),
            // The account step's sign-in (compose/lambdas/AccountEventDispatcher) goes to the account presenter.
            app.androidlink.coroutine.MethodReference(1, accountPresenter, account.AccountPresenter::class.java, "onAction", "onAction(Ljava/lang/Object;)V", 0, 0),
            noService,
            router,
            service.LinkService { stateHub.userDisconnected = true; stateHub.disconnect() },
            scope,
            tracking.EventTracker { telemetry.Telemetry.recordAction(it) },
            setup.PermissionRequester { openSettings(permissionScreen(it)) },
            ::permissionGranted,
        )
    }

    /** The phone capability behind [permission] (PhoneAccess); null for the computer's own permissions and screen capture, asked for each session. */
    fun capabilityOf(permission: access.message.Permission): app.disclosure.PhoneCapability? = when (permission) {
        access.message.Permission.NotificationAccess -> app.disclosure.PhoneCapability.NotificationAccess
        access.message.Permission.AllFiles -> app.disclosure.PhoneCapability.AllFiles
        access.message.Permission.Accessibility -> app.disclosure.PhoneCapability.Accessibility
        access.message.Permission.Camera -> app.disclosure.PhoneCapability.Camera
        else -> null
    }

    /** The system screen where Android grants [permission] to this app (the feature setup step's Allow); the app's info page for the rest. */
    fun permissionScreen(permission: access.message.Permission): Intent =
        app.androidlink.permissions.PhoneAccess.settingsIntent(application, capabilityOf(permission) ?: app.disclosure.PhoneCapability.Camera)

    /** Whether Android grants [permission] to this app now; the computer's own permissions are not known here. */
    fun permissionGranted(permission: access.message.Permission): Boolean =
        capabilityOf(permission)?.let { app.androidlink.permissions.PhoneAccess.granted(application, it) } ?: false
    /** The paired Mac [mac] dialled by hand (ActionDispatcher kinds 1 and 26): a Link the user ended is wanted again. */
    fun connect(mac: app.db.Fingerprint) {
        stateHub.userDisconnected = false
        stateHub.connect()
        linkManager.connectDevice(mac, app.androidlink.link.ConnectReason.User)
    }

    /** Ends the link with the Mac [mac] (ActionDispatcher kind 24): its dialling stops and its open link closes. */
    fun disconnect(mac: app.db.Fingerprint) {
        linkManager.sessions[mac]?.disconnect("disconnected on the phone")
        linkManager.refreshState()
    }

    /**
     * Whether the user wants the Link (ActionDispatcher kind 2 sets it): off ends it as the
     * notification's Disconnect does, on brings it back.
     */
    val enabledState = MutableStateFlow(stateHub.wantsLink).also { wanted ->
        scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            wanted.collect { on ->
                if (on == stateHub.wantsLink) return@collect
                stateHub.userDisconnected = !on
                if (on) stateHub.connect() else stateHub.disconnect()
            }
        }
    }

    // device home callbacks (HomeAction)
    /** The Mac the window acts on (HomeAction kind 6). */
    val selectedDevice: StateFlow<String?> get() = volumeKeys.current
    /** The first linked Mac (HomeAction kind 16). */
    val activeDevice: StateFlow<String?> = links.connectedMacs.map { it.firstOrNull() }.stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
    /** The paired Macs with their link states (HomeAction kind 22's presence). */
    val peerStates get() = linkHost.inbound
    /** The linked Macs' names by fingerprint (HomeAction kind 28). */
    val deviceNames = PeerNames(linkHost.peers.map { peers -> peers.associate { it.fingerprint to it.name } }.stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, emptyMap()))
    /** Where the disclosure before a system page is shown (DeviceHomeActions kind 5). */
    val messageBuffer get() = disclosures
    /** Ends every link for a reason (DeviceHomeActions kind 7). */
    val appState = LinkEnding(this)

    /** Whether [fingerprint] is a paired Mac (DeviceHomeActions kind 15). */
    fun isPaired(fingerprint: String): Boolean = peerStore.peers().any { it.fingerprint == fingerprint }
    /** The home's offer to connect (HomeAction kinds 7, 9 and 20). */
    val connectPrompt = ConnectPrompt(links, scope)
    /** Forgets the remembered PINs once the user turns remembering off (HomeAction kind 20). */
    val pinMonitor by lazy {
        PinMonitor(settingsStore.current.map { it.remotePinRemember }, remoteDesktop.remote.rememberedView, remoteDesktop.remote::rememberDevice, scope)
    }
    /** The output-choice notification (HomeAction kind 15). */
    val outputNotifier = OutputNotifier(application)
    /** The now-playing watcher and the notification listener, closed by HomeAction's last kind. */
    val mediaWatcher = java.io.Closeable { nowPlaying.tracker.stop() }
    val notificationWatcher = java.io.Closeable { (actionInvoker.listener as? android.service.notification.NotificationListenerService)?.requestUnbind() }

    /** Shows [disclosure]; its Continue opens the system page that grants it (HomeAction kind 10). */
    fun initialize(disclosure: app.disclosure.PermissionDisclosure) {
        val kind = access.message.AccessKind.entries.firstOrNull { it.name == disclosure.name }
        disclosures.show(disclosure, {}, { if (kind != null) openPermissionSettings(kind) else openSettings(app.androidlink.MainActivity.settingsIntent(application, disclosure)) })
    }

    /** The phone's media on the Macs (link settings `mediaOnMac`) turned [on] (HomeAction kind 12). */
    fun audio(on: Boolean) {
        settingsStore.update { (it as app.linksettings.LinkSettings).copy(mediaOnMac = on) }
    }

    /** Loads the account's devices and their presence from the server (ActionDispatcher kind 19). */
    suspend fun load() = deviceRepository.syncWithServer()

    /** Opens the system page where the phone grants [kind] (ActionDispatcher kind 20). */
    fun openPermissionSettings(kind: access.message.AccessKind) {
        openSettings(intentFor(kind))
    }

    /** The system page where the phone grants [kind] (DispatchingReference kind 27 asks whether one opens). */
    fun intentFor(kind: access.message.AccessKind): Intent {
        val app = Uri.parse("package:" + application.packageName)
        return (when (kind) {
            access.message.AccessKind.NotificationListener -> notificationHelper.settingsIntentFor(setup.PermissionStep.NOTIFICATION_LISTENER)
            access.message.AccessKind.DoNotDisturb -> Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            access.message.AccessKind.AllFileAccess -> Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app)
            access.message.AccessKind.AccessibilityService -> Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            // Screen sharing is asked for each time; the camera, telephony and Bluetooth are runtime permissions on the app's page.
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app)
        })
    }

    /** The Mac the window acts on: the first one linked. */
    fun currentMacId(): String? = links.connectedMacs.value.firstOrNull()

    fun onForeground() {
        links.refresh()
    }

    /** After a settings change (core.LinkServiceHelper's texts toggles): the parts that watch the settings follow them, the link states are read again. */
    fun updateServices() {
        links.refresh()
    }

    fun openSettings(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { application.startActivity(intent) }
    }

    @SuppressLint("BatteryLife")
    fun requestBatteryExemption() {
        openSettings(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + application.packageName)),
        )
    }

    fun openFullScreenSettings() {
        openSettings(
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.parse("package:" + application.packageName)),
        )
    }

    fun openOverlaySettings() {
        openSettings(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + application.packageName)))
    }

    fun openNotificationSettings() {
        openSettings(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName),
        )
    }
}
