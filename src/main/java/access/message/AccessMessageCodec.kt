/*
 * Converts access messages between typed objects and ControlMessage envelopes, and builds
 * AccessAnswer and Block values from domain enums. encode casts its argument to AccessMessage and
 * picks a topic string per subtype; decode reverses this by switching on that string. The list
 * returned by peers, the topics written in encode and the branches in decode must name the same
 * five strings, or a message can be sent that the other side drops.
 */
package access.message

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject
import access.message.Feature as AccessFeature

// Adapts the access feature's typed protocol to/from the generic wire envelope
// ControlMessage{type,body}. serialKey = the message type; the payload is the JSON body.
// Fail-closed: an unknown type or an undecodable payload yields null instead of throwing.
object AccessMessageCodec : ChannelPort<Any> {
    // The access topics this codec speaks.
    private val topics: List<String> = listOf(
        "access.state",
        "access.blocked",
        "access.ask",
        "access.answer",
        "access.cancel",
    )

    // Builds the answer message for a request, with the feature and the chosen scope.
    fun answer(requestId: Int, feature: AccessFeature, decision: AccessDecision): AccessAnswer {
        // Maps each AccessDecision to its wire scope; for example, Always with request 7 yields
        // AccessAnswer(7, feature.wireName, "always").
        val scope = when (decision) {
            AccessDecision.Once -> "once"
            AccessDecision.Always -> "always"
            AccessDecision.Declined -> "declined"
        }
        return AccessAnswer(requestId, feature.wireName, scope)
    }

    // Builds the wire Block for a feature blocked for the given reason.
    fun blocked(feature: AccessFeature, block: BlockReason): Block = when (block) {
        // Only MissingPermission fills the third Block field, with the permission's wireName;
        // every other reason leaves it null.
        BlockReason.Disabled -> Block(feature.wireName, "disabled", null)
        is BlockReason.MissingPermission -> Block(feature.wireName, "permission", block.permission.wireName)
        BlockReason.NeedsApproval -> Block(feature.wireName, "approval", null)
        BlockReason.Busy -> Block(feature.wireName, "busy", null)
        BlockReason.Unsupported -> Block(feature.wireName, "unsupported", null)
    }

    override fun peers(): List<String> = topics

    override fun encode(message: Any): ControlMessage {
        // Throws ClassCastException for anything that is not an AccessMessage, so callers must
        // pass only this codec's message types.
        message as AccessMessage
        // With no else branch, this when must cover every AccessMessage subtype; a new subtype
        // needs a topic here, a branch in decode and an entry in topics.
        return when (message) {
            is AccessState2 -> ControlMessage(
                "access.state",
                Serialization.json.encodeToJsonElement(AccessState2.serializer(), message).jsonObject,
            )
            is AccessBlocked -> ControlMessage(
                "access.blocked",
                Serialization.json.encodeToJsonElement(Block.serializer(), message.block).jsonObject,
            )
            is AccessAsk -> ControlMessage(
                "access.ask",
                Serialization.json.encodeToJsonElement(AccessAsk.serializer(), message).jsonObject,
            )
            is AccessAnswer -> ControlMessage(
                "access.answer",
                Serialization.json.encodeToJsonElement(AccessAnswer.serializer(), message).jsonObject,
            )
            is AccessCancel -> ControlMessage(
                "access.cancel",
                Serialization.json.encodeToJsonElement(AccessCancel.serializer(), message).jsonObject,
            )
        }
    }

    override fun decode(message: ControlMessage): AccessMessage? = when (message.serialKey) {
        "access.state" -> runCatching {
            // runCatching turns any exception from the serializer, such as one for a missing
            // required field, into null.
            Serialization.json.decodeFromJsonElement(AccessState2.serializer(), message.body)
        }.getOrNull()
        "access.blocked" -> runCatching {
            // The access.blocked body holds only the Block fields, not the AccessBlocked wrapper,
            // so the wrapper is rebuilt after a successful parse.
            Serialization.json.decodeFromJsonElement(Block.serializer(), message.body)
        }.getOrNull()?.let { AccessBlocked(it) }
        "access.ask" -> runCatching {
            Serialization.json.decodeFromJsonElement(AccessAsk.serializer(), message.body)
        }.getOrNull()
        "access.answer" -> runCatching {
            Serialization.json.decodeFromJsonElement(AccessAnswer.serializer(), message.body)
        }.getOrNull()
        "access.cancel" -> runCatching {
            Serialization.json.decodeFromJsonElement(AccessCancel.serializer(), message.body)
        }.getOrNull()
        else -> null
    }
}
