/*
 * Maps camera messages to and from ControlMessage envelopes keyed by a type string, with each
 * payload carried as a JSON object built by the shared Serialization.json instance. encode picks
 * the tag and serializer from the message's concrete type; decode does the reverse and yields null
 * for unknown tags or bodies that fail to decode.
 */
package app.androidlink.capture

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object CameraMessageCodec : ChannelPort<CameraMessage> {
	override fun encode(message: CameraMessage): ControlMessage = when (message) {
		is StartConfig -> ControlMessage("camera.start", Serialization.json.encodeToJsonElement(StartConfig.serializer(), message).jsonObject)
		is CameraStarted -> ControlMessage("camera.started", Serialization.json.encodeToJsonElement(CameraStarted.serializer(), message).jsonObject)
		is CameraStopped -> ControlMessage("camera.stopped", Serialization.json.encodeToJsonElement(CameraStopped.serializer(), message).jsonObject)
		// CameraStop has no fields, so it is sent with the tag alone.
		CameraStop -> ControlMessage("camera.stop")
	}

	override fun peers(): List<String> = messageTypes

	override fun decode(message: ControlMessage): CameraMessage? = when (message.type) {
		"camera.start" -> runCatching { Serialization.json.decodeFromJsonElement(StartConfig.serializer(), message.body) }.getOrNull()
		"camera.started" -> runCatching { Serialization.json.decodeFromJsonElement(CameraStarted.serializer(), message.body) }.getOrNull()
		"camera.stopped" -> runCatching { Serialization.json.decodeFromJsonElement(CameraStopped.serializer(), message.body) }.getOrNull() ?: CameraStopped()
		"camera.stop" -> CameraStop
		else -> null
	}

	val messageTypes: List<String> = listOf("camera.start", "camera.started", "camera.stopped", "camera.stop")
}
