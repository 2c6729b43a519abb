package remotecamera.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One watch as kept in the log.
 *
 * @param viewer Label of the viewer that watched.
 * @param startedAt When the watch started.
 * @param endedAt When the watch ended.
 * @param video Whether video was streamed.
 * @param audio Whether audio was streamed.
 * @param reason Why the watch ended.
 * @param cameraMode Whether the watched peer was in camera mode.
 */
@Serializable
@SerialName("app.androidlink.remotecamera.domain.WatchRecord")
data class WatchRecord(
    val viewer: String,
    val startedAt: Long,
    val endedAt: Long,
    val video: Boolean,
    val audio: Boolean,
    val reason: String,
    val cameraMode: Boolean = false
)
