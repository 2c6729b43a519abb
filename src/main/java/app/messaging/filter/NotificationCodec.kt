/*
 * Converts between NotificationMessage subtypes and ControlMessage envelopes. Each subtype maps to
 * one type string, and its body is a JSON object built with the shared Serialization.json. decode
 * picks the serializer from the type string and returns null both for unknown types and for bodies
 * that fail to parse. createIconPayload caps icons by raw size: a 262,144-byte PNG is encoded, one
 * byte more yields null, and the Base64 text sent is about a third larger than the PNG.
 */
package app.messaging.filter

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

object NotificationCodec : ChannelPort<NotificationMessage> {
    /**
     * Must hold the same seven strings used in encode and decode; peers returns this list.
     */
    val KNOWN_TYPES: List<String> = listOf("notif.posted", "notif.snapshot", "notif.removed", "notif.dismiss", "notif.action", "app.icon", "app.icon.ask")

    // Icons larger than 256 KiB are not sent.
    @OptIn(ExperimentalEncodingApi::class)
    fun createIconPayload(key: AppIconKey, png: ByteArray, label: String?) =
        if (png.size > 256 * 1024) null else
            AppIcon(key.app, key.version, Base64.Default.encode(png), label)
    /**
     * The when has no else branch, so a new NotificationMessage subtype needs a branch here, a
     * matching decode branch and a type string in KNOWN_TYPES.
     */
    override fun encode(msg: NotificationMessage) = when (msg) {
        is Posted -> { val json = Serialization.json; json.encodeToJsonElement(Posted.serializer(), msg).jsonObject.let { ControlMessage("notif.posted", it) } }
        is Snapshot -> { val json = Serialization.json; json.encodeToJsonElement(Snapshot.serializer(), msg).jsonObject.let { ControlMessage("notif.snapshot", it) } }
        is Removed -> { val json = Serialization.json; json.encodeToJsonElement(Removed.serializer(), msg).jsonObject.let { ControlMessage("notif.removed", it) } }
        is Dismiss -> { val json = Serialization.json; json.encodeToJsonElement(Dismiss.serializer(), msg).jsonObject.let { ControlMessage("notif.dismiss", it) } }
        is MessageAction -> { val json = Serialization.json; json.encodeToJsonElement(MessageAction.serializer(), msg).jsonObject.let { ControlMessage("notif.action", it) } }
        is AppIcon -> { val json = Serialization.json; json.encodeToJsonElement(AppIcon.serializer(), msg).jsonObject.let { ControlMessage("app.icon", it) } }
        is IconAsk -> { val json = Serialization.json; json.encodeToJsonElement(IconAsk.serializer(), msg).jsonObject.let { ControlMessage("app.icon.ask", it) } }
    }
    /** The `app.icon` message for [key]'s icon, or null when [png] is over 256 KiB. */
    fun iconMessage(key: AppIconKey, png: ByteArray, label: String?): AppIcon? = createIconPayload(key, png, label)
    override fun peers() = KNOWN_TYPES
    /**
     * runCatching turns a malformed body into null: a notif.removed body without key decodes to
     * null instead of throwing.
     */
    override fun decode(msg: ControlMessage): NotificationMessage? = when (msg.type) {
        "notif.posted" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(Posted.serializer(), msg.body) }.getOrNull()
        "notif.snapshot" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(Snapshot.serializer(), msg.body) }.getOrNull()
        "notif.removed" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(Removed.serializer(), msg.body) }.getOrNull()
        "notif.dismiss" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(Dismiss.serializer(), msg.body) }.getOrNull()
        "notif.action" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(MessageAction.serializer(), msg.body) }.getOrNull()
        "app.icon" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(AppIcon.serializer(), msg.body) }.getOrNull()
        "app.icon.ask" -> runCatching { val json = Serialization.json; json.decodeFromJsonElement(IconAsk.serializer(), msg.body) }.getOrNull()
        else -> null
    }
}
