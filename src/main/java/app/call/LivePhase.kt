/*
 * Immutable snapshot of a live phase: start and optional end time, camera, video and audio flags,
 * capture quality, and talk state and permission.
 */
package app.call

import remotecamera.domain.CaptureFormat

data class LivePhase(
    val startedAt: Long,
    val endsAt: Long?,
    val camera: String?,
    val video: Boolean,
    val audio: Boolean,
    val quality: CaptureFormat,
    val talking: Boolean,
    val talkAllowed: Boolean,
) : Phase {
    override fun toString(): String =
        "Live(startedAt=$startedAt, endsAt=$endsAt, camera=$camera, video=$video, audio=$audio" +
            ", quality=$quality, talking=$talking, talkAllowed=$talkAllowed)"
}
