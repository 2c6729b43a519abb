/*
 * camera.stopped payload with an optional reason; equality and hash depend only on reason, and a
 * null reason hashes to 0.
 */
package app.androidlink.capture

import kotlinx.serialization.Serializable

@Serializable(with = CameraStoppedSerializer::class)
class CameraStopped(val reason: String? = null) : CameraMessage {

	override fun toString(): String {
		return "Stopped(reason=$reason)"
	}

	override fun hashCode(): Int {
		return reason?.hashCode() ?: 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CameraStopped) return false

		if (reason != other.reason) return false

		return true
	}

	companion object
}
