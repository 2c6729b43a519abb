package app.messaging.model

import app.db.ControlMessage
import kotlinx.serialization.json.JsonObject

/** A TV remote message between the phone and a TV running this app (`tv.*`). */
sealed interface CommandMessage

/** The same messages under the name the TV side's files use. */
typealias TvRemoteMessage = CommandMessage

/** `tv.status` under the name the codec uses. */
typealias Status2 = Status

/** A control message of [audit] type with [params] as its body; [apps] is the codec's channel mark, not on the wire. */
@Suppress("UNUSED_PARAMETER")
fun ControlMessage(audit: String, params: JsonObject, apps: Int): ControlMessage = ControlMessage(audit, params)

val ControlMessage.audit: String get() = type
val ControlMessage.params: JsonObject get() = body
