package app.camera.state

import android.Manifest
import android.content.pm.PackageManager
import app.androidlink.app.AppContainer
import app.androidlink.link.ActionTask
import app.androidlink.link.LinkHost
import app.androidlink.link.LinkStatus
import app.androidlink.remotecamera.application.RemoteCameraViewer
import app.androidlink.remotecamera.application.ViewState
import app.call.WatchCalls
import app.camera.BlockReason
import app.camera.Blocked
import app.camera.CameraModeUi
import app.camera.CameraPhase
import app.camera.CamerasUiState
import app.camera.Idle
import app.camera.settings.CameraSettings
import app.db.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import peer.CurrentTimeSupplier
import remotecamera.domain.Info

/** The dialog over the cameras screen, by [kind]: 0 none; 6 the camera and microphone, refused for good, are given in the app's settings. */
data class CameraDialog(val kind: Int)

/**
 * This phone's camera and microphone permissions for the cameras: [granted] as last read, [request] asks for them
 * (WatchAccessActivity, link/ActionTask kind 20), after the disclosure [owner]'s prompter shows.
 */
class CameraPermissions(val owner: AppContainer, private val calls: WatchCalls) {
    private val state = MutableStateFlow(read())
    val granted: StateFlow<Boolean> get() = state
    /** Whether the last request came back refused: asking again shows nothing, so the settings are pointed to. */
    private var refused = false

    fun refresh() {
        state.value = read()
    }

    fun request(done: () -> Unit) = ActionTask(20, calls, { all: Boolean -> refused = !all; done() })()

    fun canRequest(): Boolean = !refused || state.value

    private fun read() = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .all { owner.application.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}

/** What the cameras screen's model follows of this phone: camera mode ([WatchCalls.cameraMode]) and its permissions. */
class CameraLink(val cameraMode: StateFlow<Boolean>, val cameraPermissions: CameraPermissions)

/**
 * The cameras screen's model for watching other devices' cameras: the paired devices as tiles, each with what it
 * offers and where a watch of it stands ([store], the viewer), the PIN and talk panels, camera mode's card and
 * whether this phone's camera and microphone must be asked for ([uiState], built by [StateBuilder]).
 */
class CamerasController(
    private val host: LinkHost,
    paired: app.androidlink.share.LinkManager,
    val link: CameraLink,
    settings: StateFlow<CameraSettings>,
    modeCard: StateFlow<*>,
    private val scope: CoroutineScope,
) {
    /** The links that are up, as [linkStateWatcher] follows them. */
    class Links(val state: StateFlow<LinkStatus>)

    val session = Links(host.peers.map(::LinkStatus).stateIn(scope, SharingStarted.Eagerly, LinkStatus(host.peers.value)))
    val store = RemoteCameraViewer(host)
    val cameraAccess: CameraPermissions get() = link.cameraPermissions
    val dialog = MutableStateFlow(CameraDialog(0))
    /** The clock the tiles' seconds follow ([setNow]). */
    val now = MutableStateFlow(CurrentTimeSupplier())
    private val local = MutableStateFlow(LocalPeerInfo(full = null, settings = true, pinDigits = "", remember = false))
    private var linked = emptySet<String>()

    /** The paired devices, each with its link and install (SettingsSyncSuspend label 4's rules, on the paired list). */
    private val peers = combine(paired.flow, host.peers) { stored, up ->
        stored.map { peer ->
            val live = up.firstOrNull { it.fingerprint == peer.fingerprint }
            val mac = peer.isMac()
            val install = Feature.parse((live ?: peer).install)
            CameraPeer(
                peer.fingerprint, peer.name, mac, live != null, mac || live != null,
                mac || "cameras" in (live ?: peer).features, !mac && install == Feature.Play, !mac && install == Feature.Apk,
            )
        }
    }

    private val access = combine(settings, link.cameraPermissions.granted, link.cameraMode, StateFactoryBool.instance)

    /** The dialog with the links it shows over. */
    val dialogs: StateFlow<Pair<LinkStatus, CameraDialog>> =
        combine(session.state, dialog, PairFactoryWithPeer.instance).stateIn(scope, SharingStarted.Eagerly, session.state.value to dialog.value)

    val uiState: StateFlow<CamerasUiState> = combine(
        combine(peers, store.state, combine(local, access) { info, (_, _, mode) -> info.copy(settings = !mode) }, StateFactoryList.instance),
        access,
        modeCard,
        now,
    ) { snapshot, (_, granted, mode), card, _ ->
        StateBuilder(snapshot, (card as? CameraModeUi)?.takeIf { mode }, !granted, this).build()
    }.stateIn(scope, SharingStarted.Eagerly, CamerasUiState(emptyList(), null, null, null, true, null, null))

    init {
        scope.launch(block = linkStateWatcher)
        scope.launch(block = setNow)
        scope.launch(block = watchStore)
    }

    /** The cameras screen's ask for the camera and microphone (the disclosure, then the system's request). */
    fun askAccess(): Job = scope.launch(block = run)

    /** Shows [fingerprint]'s live video full screen, or none. */
    fun showFull(fingerprint: String?) = local.update { it.copy(full = fingerprint) }

    /**
     * A device that links is asked what cameras it offers; a device whose link goes ends its watch; this phone in
     * camera mode watches no other.
     */
    fun onLinkState(state: Pair<LinkStatus, Boolean>) {
        val (status, cameraMode) = state
        val up = status.peers.map { it.fingerprint }.toSet()
        status.peers.filter { it.fingerprint !in linked && (it.isMac() || "cameras" in it.features) }.forEach { store.list(it) }
        (linked - up).forEach { store.end(it, "link") }
        if (cameraMode) store.state.value.keys.forEach { store.end(it, "camera-mode") }
        linked = up
    }

    /** Full screen lasts only while that device's watch is live. */
    fun onStoreState(sessions: Map<String, ViewState>) {
        val shown = local.value.full ?: return
        if (sessions[shown]?.phase !is RemoteCameraViewer.Phase.Live) showFull(null)
    }

    /** What a linked device offering its cameras shows: what may be looked at and listened to, or why neither. */
    fun toCallState(info: Info): CameraPhase {
        val look = info.cameras.isNotEmpty() && info.cameraBlocked == null
        val listen = info.microphone && info.micBlocked == null
        return when {
            look || listen -> Idle(look, listen)
            info.cameraBlocked != null -> Blocked(BlockReason.Camera)
            else -> Blocked(BlockReason.Microphone)
        }
    }
}
