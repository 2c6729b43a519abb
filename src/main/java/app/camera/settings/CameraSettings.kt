package app.camera.settings

/** The cameras' settings under the name the cameras screen's model gives them (app.state.PeerRegistry keeps them). */
typealias CameraSettings = remotecamera.domain.WatchSettings
