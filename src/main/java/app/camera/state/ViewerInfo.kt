package app.camera.state

import remotecamera.domain.CameraSource
import remotecamera.domain.Info

// A device's `cameras.info` under the names the cameras screen's state (StateBuilder) reads.

/** The cameras the device offers. */
internal val Info.backCameras: List<CameraSource> get() = cameras

/** Why its camera is blocked ("permission", ...), null when it is not. */
internal val Info.camera: String? get() = cameraBlocked

/** Who may watch it: "nobody" or "pin". */
internal val Info.audience: String get() = access

/** A device in camera mode: open to its linked devices whatever its access, so only a running watch blocks it. */
internal val Info.remote: Boolean get() = cameraMode
