package peer

import android.app.Application
import android.content.Intent
import android.text.format.DateUtils
import app.androidlink.remotecamera.adapters.CameraModeActivity
import bridge.RecordStore
import bridge.WatchCoordinator
import codec.Codec
import control.CameraModeController
import di.Dependencies
import di.ScopedStore
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import remotecamera.domain.WatchRecord
import repo.Repository
import session.SessionManager
import store.SettingsStore
import watch.WatchSessions

/** Creates the remote-camera components and holds the state they share. */
class CallController(val dependencies: Dependencies) {

    var listener: ((Boolean) -> Unit)? = null

    val application: Application = dependencies.application

    /** Single-threaded I/O scope. */
    val ioScope: CoroutineScope

    // Heads-up "camera call" shown before an incoming watch session starts.
    val notifier: CameraRequestNotifier

    val requestState: MutableStateFlow<Any?>
    val repository: Repository
    val store: ScopedStore
    val sessionManager: SessionManager

    /** Whether the session manager currently has an active session. */
    val sessionActive: StateFlow<Boolean>
    val enabled: MutableStateFlow<Boolean>
    val busy: MutableStateFlow<Boolean>
    val cameraModeController: CameraModeController

    init {
        // limitedParallelism(1) runs this scope's coroutines one at a time. Shared session state
        // is therefore never touched by two of them at once.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))
        val io = Dispatchers.IO
        // The I/O scope is serialized the same way. Its SupervisorJob keeps one failed child from
        // cancelling the others.
        ioScope = CoroutineScope(SupervisorJob() + io.limitedParallelism(1))
        // Each call yields a fresh random UUID string. Session manager and watch sessions share
        // this generator.
        val newId = { UUID.randomUUID().toString() }
        val photoCapture = PhotoCapture(application)
        notifier = CameraRequestNotifier(application)
        requestState = MutableStateFlow(null)
        val recordStore = RecordStore(application, 1)
        SecureRandom()
        repository = Repository(recordStore, Codec(), ioScope, io)
        store = ScopedStore(SettingsStore(application), ioScope)
        val linkManager = dependencies.linkManager
        val permissions = dependencies.permissions
        // The permission lambda is evaluated on each call, so a grant made later is seen.
        sessionManager = SessionManager(
            linkManager,
            { permissions.isGranted(application) },
            photoCapture,
            notifier,
            store,
            repository,
            dependencies.ice,
            scope,
            newId,
        )
        val watchSessions = WatchSessions(
            linkManager,
            photoCapture,
            dependencies.signaling,
            dependencies.ice,
            scope,
            newId,
        )
        // Eager sharing makes the value available at once. It is false until the first active
        // session is mapped.
        sessionActive = sessionManager.activeSession
            .map { it != null }
            .stateIn(scope, SharingStarted.Eagerly, false)
        enabled = MutableStateFlow(true)
        busy = MutableStateFlow(false)
        // enabled is read when called, not captured. Records are labelled with date and time and
        // an abbreviated month.
        cameraModeController = CameraModeController(
            store,
            repository,
            sessionManager,
            { enabled.value },
            scope,
        ) { record: WatchRecord ->
            DateUtils.formatDateTime(
                application,
                record.time,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH,
            )
        }
        // combine emits only after both sources have emitted, and re-emits peers on every event.
        // Until then the list is empty.
        val peers = combine(dependencies.events, linkManager.connection.peers) { _, peers -> peers }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
        WatchCoordinator(
            watchSessions,
            peers,
            scope,
            MutableStateFlow(null),
            cameraModeController::cameraMode,
            photoCapture::photo,
        )
        scope.launch {
            // Only the latest event is kept; each one overwrites the previous value.
            dependencies.events.collect { requestState.value = it }
        }
    }

    /** Opens the camera mode screen when called with true. */
    val cameraModeOpener: (Boolean) -> Unit by lazy {
        { open: Boolean ->
            if (open) {
                // NEW_TASK is required because this starts an activity from the application
                // context.
                application.startActivity(
                    Intent(application, CameraModeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }
}
