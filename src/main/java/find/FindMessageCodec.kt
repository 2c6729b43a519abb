/*
 * Converts find messages to and from ControlMessage. encode picks the type string that matches the
 * message class and serializes the message to a JSON object body. decode reads the type string to
 * choose a deserializer and returns null for unknown types or bodies that fail to decode.
 * fromReport builds a State from a RingReport.
 */
package find

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object FindMessageCodec : ChannelPort<FindMessage> {
    // A report without a stop reason means the device is still ringing.
    fun fromReport(report: RingReport): State = State(
        id = report.id,
        state = when (report.stopped) {
            // For example, a report with stopped = null and torch = true gives state "ringing",
            // reason null, torch true.
            null -> "ringing"
            else -> "stopped"
        },
        reason = report.stopped?.reason,
        torch = report.torch
    )

    override val peers: List<String> = listOf("find.ring", "find.stop", "find.state")

    override fun encode(message: FindMessage): ControlMessage = when (message) {
        is Ring -> ControlMessage("find.ring", Serialization.SERIAL_FORMAT.encodeToJsonElement(Ring.serializer(), message).jsonObject)
        is Stop -> ControlMessage("find.stop", Serialization.SERIAL_FORMAT.encodeToJsonElement(Stop.serializer(), message).jsonObject)
        is State -> ControlMessage("find.state", Serialization.SERIAL_FORMAT.encodeToJsonElement(State.serializer(), message).jsonObject)
    }

    /**
     * runCatching turns any decoding failure into null, so a malformed body is dropped rather than
     * thrown.
     */
    override fun decode(message: ControlMessage): FindMessage? {
        val b = message.body
        return when (message.type) {
            "find.ring" -> runCatching { Serialization.SERIAL_FORMAT.decodeFromJsonElement(Ring.serializer(), b) }.getOrNull()
            "find.stop" -> runCatching { Serialization.SERIAL_FORMAT.decodeFromJsonElement(Stop.serializer(), b) }.getOrNull()
            "find.state" -> runCatching { Serialization.SERIAL_FORMAT.decodeFromJsonElement(State.serializer(), b) }.getOrNull()
            else -> null
        }
    }
}
