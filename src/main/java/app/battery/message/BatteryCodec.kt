package app.battery.message

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/** The battery on the link, both ways: `battery.state` {level, charging, plugged}; a body that fails to decode gives null. */
object BatteryCodec : ChannelPort<BatteryState> {
    override fun peers(): List<String> = listOf("battery.state")

    override fun encode(message: BatteryState): ControlMessage =
        ControlMessage("battery.state", Serialization.json.encodeToJsonElement(BatteryState.serializer(), message).jsonObject)

    override fun decode(message: ControlMessage): BatteryState? =
        if (message.type != "battery.state") null
        else runCatching { Serialization.json.decodeFromJsonElement(BatteryState.serializer(), message.body) }.getOrNull()
}
