package app.audio.model

/**
 * The output list as RouteScanner publishes it: [MediaOutputs] whose direct flag says that the app
 * holds the media routing role, so it can move other apps' playback itself.
 */
fun DeviceSyncTask(outputs: List<MediaOutput>, hasRoutingRole: Boolean): MediaOutputs =
    MediaOutputs(outputs = outputs, direct = hasRoutingRole)
