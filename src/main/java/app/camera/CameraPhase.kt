package app.camera

/** What a camera tile shows: the camera-mode card states and Live, Listening, Ended. */
typealias CameraPhase = ViewState
