/*
 * Turns one snapshot of peers, their viewer sessions keyed by fingerprint and this device's info
 * into a CamerasUiState. build maps each peer to a tile according to its session phase, then picks
 * at most one pin panel and one talk bar from the first matching peers in list order. It keeps the
 * full-screen token only while that peer's tile is live. The clock is read separately per tile and
 * per pin check, extra and flag pass straight through, and owner is used only for toCallState.
 */
package app.camera.state

import app.androidlink.remotecamera.application.RemoteCameraViewer
import app.androidlink.remotecamera.application.ViewState
import app.camera.state.CamerasController as LinkManager
import app.camera.BlockReason
import app.camera.Blocked
import app.camera.CameraChoice
import app.camera.CameraModeUi
import app.camera.CameraPhase
import app.camera.CameraTile
import app.camera.CamerasUiState
import app.camera.Connectable
import app.camera.Idle
import app.camera.ListeningState
import app.camera.LiveState
import app.camera.NotOffering
import app.camera.Offline
import app.camera.Opening
import app.camera.PinState
import app.camera.SessionEnded
import app.camera.StorePage
import app.camera.TalkBar
import app.camera.Unsupported
import peer.CurrentTimeSupplier
import remotecamera.domain.CaptureFormat

/** Builds the [CamerasUiState] from the peers, their sessions and this device's settings. */
internal class StateBuilder(
	private val snapshot: Triple<List<CameraPeer>, Map<String, ViewState>, LocalPeerInfo>,
	private val extra: CameraModeUi?,
	private val flag: Boolean?,
	private val owner: LinkManager,
) {

	@SuppressWarnings("CyclomaticComplexMethod", "LongMethod")
	fun build(): CamerasUiState {
		val peers = snapshot.first
		val sessions = snapshot.second
		val localInfo = snapshot.third

		val tiles =
			peers.map { peer ->
				val view = sessions[peer.fingerprint] ?: ViewState()
				val live = view.phase
				val now = CurrentTimeSupplier()
				val info = view.info
				val phase: CameraPhase = when (live) {
					RemoteCameraViewer.Phase.Connecting, is RemoteCameraViewer.Phase.Pin -> Opening.INSTANCE
					is RemoteCameraViewer.Phase.Ended -> SessionEnded(live.reason)
					is RemoteCameraViewer.Phase.Live -> {
						// Start 10_000 ms and now 12_500 ms give 2 seconds, and a start after now
						// gives 0; an expiry 45_500 ms away gives remainingSec 45, while one more
						// than 60_000 ms away gives null.
						val elapsed = ((now - live.startedAt) / 1000).toInt().coerceAtLeast(0)
						// Only shown within the last minute before the session expires.
						val remainingSec =
							live.expiresAt
								?.let { it - now }
								?.takeIf { it <= 60_000L }
								?.let { (it / 1000).toInt().coerceAtLeast(0) }
						// Video sessions list back cameras and hide quality for audio capture;
						// others listen only and count as muted when no camera value is reported.
						if (live.video) {
							val cameras =
								(info?.backCameras ?: emptyList()).map { cam ->
									CameraChoice(cam.id, cam.name)
								}
							LiveState(
								elapsedSec = elapsed,
								isAudio = live.audio,
								peerTalking = view.peerTalking,
								quality = live.quality.takeIf { it != CaptureFormat.Audio }?.limit,
								cameras = cameras,
								selectedCamera = live.camera,
								remainingSec = remainingSec,
							)
						} else {
							ListeningState(
								elapsedSec = elapsed,
								peerTalking = view.peerTalking,
								muted = info?.camera == null,
								remainingSec = remainingSec,
							)
						}
					}
					// Order decides the tile: a play peer shows StorePage even when not capable or
					// offline, and capability is checked before connection.
					RemoteCameraViewer.Phase.Idle -> when {
						peer.play -> StorePage
						!peer.capable -> Unsupported
						!peer.connected -> if (peer.reachable) Connectable else Offline
						info == null -> Idle(false, false)
						else -> {
							val peerInfo =
								if (info.remote) {
									if (info.busy) Blocked(
										BlockReason.Busy
									) else owner.toCallState(info)
								} else {
									// Checked in order: audience nobody, then busy, then a
									// permission value on camera or mic, which blocks only when
									// both camera and micBlocked are set.
									when {
										info.audience == "nobody" -> NotOffering
										info.busy -> Blocked(BlockReason.Busy)
										info.camera == "permission" || info.micBlocked == "permission" ->
											if (info.camera != null && info.micBlocked != null) {
												Blocked(BlockReason.Permission)
											} else {
												owner.toCallState(info)
											}

										// Both values set for reasons other than permission block
										// with Both.
										info.camera != null && info.micBlocked != null -> Blocked(BlockReason.Both)
										else -> owner.toCallState(info)
									}
								}
							peerInfo
						}
					}
				}
				CameraTile(
					id = peer.fingerprint,
					name = peer.name,
					macOnly = peer.mac,
					phase = phase,
				)
			}

		// The first peer showing a pin prompt gets the pin panel.
		val pin = peers.firstNotNullOfOrNull { peer ->
			val view = sessions[peer.fingerprint] ?: return@firstNotNullOfOrNull null
			(view.phase as? RemoteCameraViewer.Phase.Pin)?.let { phase ->
				val expiresInSec =
					phase.expiresAt
						?.let { ((it - CurrentTimeSupplier()) / 1000).toInt().coerceAtLeast(0) }
						?.takeIf { it > 0 }
				// windowMin rounds down with a floor of 1, so 90_000 ms gives 1; expiresInSec of 0
				// becomes null, and freezeSec is set only alongside it, with a missing freeze read
				// as 0.
				PinState(
					tokenIndex = peer.fingerprint,
					name = peer.name,
					phone = peer.mac,
					digits = localInfo.pinDigits.length,
					remember = localInfo.remember,
					triesLeft = phase.triesLeft,
					windowMin = (phase.window / 60_000).toInt().coerceAtLeast(1),
					error = phase.error,
					expiresInSec = expiresInSec,
					freezeSec = expiresInSec?.let { ((phase.freeze ?: 0L) / 1000).toInt() },
					busy = phase.busy,
				)
			}
		}

		// The talk bar goes to the first live peer that is talking, else to the first live one.
		val talking = peers.firstOrNull { peer ->
			val phase = (sessions[peer.fingerprint] ?: return@firstOrNull false).phase
			phase is RemoteCameraViewer.Phase.Live && phase.talking
		} ?: peers.firstOrNull {
			val phase = (sessions[it.fingerprint] ?: return@firstOrNull false).phase
			phase is RemoteCameraViewer.Phase.Live
		}
		val talkBar = talking?.let { peer ->
			val phase = sessions[peer.fingerprint]?.phase as RemoteCameraViewer.Phase.Live
			TalkBar(
				peer.fingerprint,
				peer.name,
				phase.talkAllowed,
				phase.talking,
			)
		}

		// Full screen only while that peer's tile shows live video.
		val full =
			localInfo.full
				?.takeIf { token ->
					tiles.any {
						// Tile ids are fingerprints, so the token matches a tile only when it
						// holds a fingerprint.
						it.id == token &&
							it.phase is LiveState
					}
				}

		return CamerasUiState(
			tiles = tiles,
			talkBar = talkBar,
			pin = pin,
			full = full,
			settings = localInfo.settings,
			status = extra,
			allowPermission = flag,
		)
	}
}
