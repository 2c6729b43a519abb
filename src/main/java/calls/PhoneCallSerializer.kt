/*
 * Reads and writes PhoneCall as a structure of fifteen indexed elements through the
 * kotlinx.serialization encoder and decoder API. deserialize collects each element into a local,
 * records its presence as bit 1 shl index in seen, and hands mask and values to PhoneCall's
 * secondary constructor, which checks the four required bits and applies defaults. serialize
 * always writes the first four elements and writes an optional one only when the format asks for
 * defaults or the value differs from its default. Elements 3, 12 and 13 use the lazily built
 * serializers in PhoneCall.childSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package calls

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The opt-in covers GeneratedSerializer and PluginGeneratedSerialDescriptor, which are marked
 * InternalSerializationApi; implementing GeneratedSerializer exposes childSerializers() next to
 * serialize and deserialize.
 */
@OptIn(InternalSerializationApi::class)
object PhoneCallSerializer : GeneratedSerializer<PhoneCall> {
    /**
     * The order of these addElement calls fixes each element's index, used by deserialize, serialize, the seen bits and
     * childSerializers. The second argument is true for the eleven elements that may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.calls.domain.PhoneCall", this, 15).apply {
        // Element n owns bit 1 shl n in the seen mask: id is 0x1, state is 0x8 and cellular is
        // 0x4000.
        addElement("id", false)
        addElement("app", false)
        addElement("appName", false)
        addElement("state", false)
        // From caller onward every element is optional, so bits 0x10 to 0x4000 only choose between
        // the decoded value and the default.
        addElement("caller", true)
        addElement("detail", true)
        addElement("avatar", true)
        addElement("icon", true)
        addElement("since", true)
        addElement("silenced", true)
        addElement("micMuted", true)
        addElement("route", true)
        addElement("routes", true)
        addElement("actions", true)
        addElement("cellular", true)
    }

    override fun deserialize(decoder: Decoder): PhoneCall {
        // This beginStructure must be closed by the endStructure call after the loop.
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        
        // Only slots 3, 12 and 13 of this array are non-null, and the !! calls below rely on that.
        val childSerializers = PhoneCall.childSerializers

        // Worked example: an input with id, app, appName, state and caller leaves seen at 0x1F,
        // whose low four bits equal 15, so the required check passes.
        var seen = 0
        var id: String? = null
        var app: String? = null
        var appName: String? = null
        var state: CallState? = null
        var caller: String? = null
        var detail: String? = null
        var avatar: String? = null
        var icon: String? = null
        var since: Long? = null
        // Boolean locals start at false, which is also their constructor default, so an absent
        // flag and a decoded false end the same way.
        var silenced = false
        var micMuted = false
        var route: String? = null
        var routes: List<String>? = null
        var actions: Set<String>? = null
        var cellular = false

        var reading = true
        while (reading) {
            // The loop keeps reading until decodeElementIndex returns -1. Elements may arrive in any order.
            val index = input.decodeElementIndex(descriptor)
            // Indices 0 to 14 come from the descriptor and -1 ends the loop; any other index
            // throws UnknownFieldException. A repeated key overwrites the local, so the last
            // occurrence wins.
            when (index) {
                -1 -> reading = false
                0 -> { id = input.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { app = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { appName = input.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                // state is required and non-nullable, so it goes through the non-nullable decode
                // with the CallState serializer from slot 3.
                3 -> { state = input.decodeSerializableElement(descriptor, 3, childSerializers[3]!!.value as KSerializer<CallState>, state); seen = seen or 0x8 }
                // An explicit null still sets bit 0x10, so it yields the same null as an absent
                // caller.
                4 -> { caller = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, caller); seen = seen or 0x10 }
                5 -> { detail = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, detail); seen = seen or 0x20 }
                6 -> { avatar = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, avatar); seen = seen or 0x40 }
                7 -> { icon = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, icon); seen = seen or 0x80 }
                8 -> { since = input.decodeNullableSerializableElement(descriptor, 8, LongSerializer, since); seen = seen or 0x100 }
                9 -> { silenced = input.decodeBooleanElement(descriptor, 9); seen = seen or 0x200 }
                10 -> { micMuted = input.decodeBooleanElement(descriptor, 10); seen = seen or 0x400 }
                11 -> { route = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, route); seen = seen or 0x800 }
                // If routes never arrives, the local stays null and bit 0x1000 stays clear, so the
                // constructor substitutes an empty list instead of reaching routes!!.
                12 -> { routes = input.decodeSerializableElement(descriptor, 12, childSerializers[12]!!.value as KSerializer<List<String>>, routes); seen = seen or 0x1000 }
                // Decoding into a Set collapses repeated action strings.
                13 -> { actions = input.decodeSerializableElement(descriptor, 13, childSerializers[13]!!.value as KSerializer<Set<String>>, actions); seen = seen or 0x2000 }
                14 -> { cellular = input.decodeBooleanElement(descriptor, 14); seen = seen or 0x4000 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes first; PhoneCall's constructor rejects the input when any of bits 0x1 to
        // 0x8 is clear, for example seen 0x1E with id missing.
        return PhoneCall(seen, id, app, appName, state, caller, detail, avatar, icon, since, silenced, micMuted, route, routes, actions, cellular)
    }

    override fun serialize(encoder: Encoder, value: PhoneCall) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        
        val childSerializers = PhoneCall.childSerializers

        // The four required elements are written unconditionally, in index order.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.app)
        output.encodeStringElement(descriptor, 2, value.appName)
        output.encodeSerializableElement(descriptor, 3, childSerializers[3]!!.value as KSerializer<CallState>, value.state)
        
        // An optional element is skipped when shouldEncodeElementDefault is false and the value equals the
        // constructor default. This keeps the output matching what the decoder fills in on
        // absence.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.caller != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.caller)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.detail != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.detail)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.avatar != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.avatar)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.icon != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.icon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.since != null) {
            output.encodeNullableSerializableElement(descriptor, 8, LongSerializer, value.since)
        }
        // Booleans default to false, so a flag is written only when true or when defaults are
        // requested; a call with only required fields and all flags false writes just four
        // elements under a format that skips defaults.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.silenced) {
            output.encodeBooleanElement(descriptor, 9, value.silenced)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.micMuted) {
            output.encodeBooleanElement(descriptor, 10, value.micMuted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.route != null) {
            output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.route)
        }
        // The check uses list equality, so any empty list, not only the shared emptyList instance,
        // counts as the default and is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.routes != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 12, childSerializers[12]!!.value as KSerializer<List<String>>, value.routes)
        }
        // Likewise, any empty set counts as the default.
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.actions != emptySet<String>()) {
            output.encodeSerializableElement(descriptor, 13, childSerializers[13]!!.value as KSerializer<Set<String>>, value.actions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.cellular) {
            output.encodeBooleanElement(descriptor, 14, value.cellular)
        }
        // Closes the structure opened at the top of serialize.
        output.endStructure(descriptor)
    }

    /**
     * Entries must follow the descriptor's element order. Elements declared nullable are wrapped
     * with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        PhoneCall.childSerializers[3]!!.value as KSerializer<*>,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        BooleanSerializer,
        BooleanSerializer,
        StringSerializer.nullable,
        PhoneCall.childSerializers[12]!!.value as KSerializer<*>,
        PhoneCall.childSerializers[13]!!.value as KSerializer<*>,
        BooleanSerializer
    )
}
