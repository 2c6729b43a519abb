/*
 * FileMessageCodec converts file-channel messages between typed KeyBinding objects and
 * ControlMessage envelopes, each of which carries a type string and a JSON object body. encode
 * chooses the type string from the message's class and serializes the message with the shared
 * Serialization.json instance. decode works the other way and chooses a serializer from the type
 * string. decode returns null both for unknown types and for bodies that fail to decode, whereas
 * encode throws for a KeyBinding it has no branch for. prependInt builds four-byte length-style
 * prefixes, and toFileEntry converts device file records.
 */
package app.storage

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object FileMessageCodec : ChannelPort<KeyBinding> {
    /**
     * These eight names each have a matching encode and decode branch, and each must keep the
     * exact string used there.
     */
    private val FILE_METHODS = listOf(
        "files.list",
        "files.stat",
        "files.read",
        "files.write",
        "files.mkdir",
        "files.delete",
        "files.move",
        "files.thumbnail"
    )

    /**
     * Five more names are added to the eight above, for thirteen in total; a name missing here is
     * not reported by peers or types even if decode handles it.
     */
    private val ALL_METHODS = FILE_METHODS + listOf(
        "files.listing",
        "files.entry",
        "files.done",
        "files.error",
        "files.changed",
    )

    /**
     * peers and types return the same list.
     */
    override fun peers(): List<String> = ALL_METHODS

    fun types(): List<String> = ALL_METHODS

    /**
     * Writes i as four big-endian bytes ahead of bs, taking the top byte first (shift 24, then 16,
     * 8, 0) and keeping only the low eight bits of each. For example, 258 gives 00 00 01 02 and -1
     * gives FF FF FF FF. An empty bs yields just the four prefix bytes.
     */
    fun prependInt(i: Int, bs: ByteArray): ByteArray {
        val result = ByteArray(4 + bs.size)
        repeat(4) { idx ->
            result[idx] = (i ushr ((3 - idx) * 8)).toByte()
        }
        bs.copyInto(result, destinationOffset = 4)
        return result
    }

    fun toFileEntry(file: DeviceFile): FileEntry {
        // The when has no else branch, so adding a FileKind value stops this from compiling until
        // it gets a string.
        val kind = when (file.kind) {
            FileKind.Folder -> "folder"
            FileKind.Symlink -> "link"
            FileKind.File -> "file"
        }
        return FileEntry(file.name, kind, file.size, file.modified)
    }

    /**
     * Every message type needs a branch here; any other KeyBinding is refused. ListFolder goes out
     * as "files.list", the counterpart of the first decode branch.
     */
    override fun encode(message: KeyBinding): ControlMessage = when (message) {
        is StatMessage ->
            ControlMessage("files.stat", Serialization.json.encodeToJsonElement(StatMessage.serializer(), message).jsonObject)

        is ReadMessage ->
            ControlMessage("files.read", Serialization.json.encodeToJsonElement(ReadMessage.serializer(), message).jsonObject)

        is WriteMessage ->
            ControlMessage("files.write", Serialization.json.encodeToJsonElement(WriteMessage.serializer(), message).jsonObject)

        is MakeFolder ->
            ControlMessage("files.mkdir", Serialization.json.encodeToJsonElement(MakeFolder.serializer(), message).jsonObject)

        is DeleteMessage ->
            ControlMessage("files.delete", Serialization.json.encodeToJsonElement(DeleteMessage.serializer(), message).jsonObject)

        is Move ->
            ControlMessage("files.move", Serialization.json.encodeToJsonElement(Move.serializer(), message).jsonObject)

        is ThumbnailMessage ->
            ControlMessage("files.thumbnail", Serialization.json.encodeToJsonElement(ThumbnailMessage.serializer(), message).jsonObject)

        is Done ->
            ControlMessage(
                "files.done",
                Serialization.json.encodeToJsonElement(DoneSerializer, message).jsonObject
            )
        is Listing ->
            ControlMessage(
                "files.listing",
                Serialization.json.encodeToJsonElement(Listing.serializer(), message).jsonObject
            )
        is EntryAnswerMessage ->
            ControlMessage(
                "files.entry",
                Serialization.json.encodeToJsonElement(EntryAnswerMessage.serializer(), message).jsonObject
            )

        is ErrorMessage ->
            ControlMessage(
                "files.error",
                Serialization.json.encodeToJsonElement(ErrorMessage.serializer(), message).jsonObject
            )
        is FoldersChanged ->
            ControlMessage(
                "files.changed",
                Serialization.json.encodeToJsonElement(FoldersChanged.serializer(), message).jsonObject
            )
        is ListFolder ->
            ControlMessage(
                "files.list",
                Serialization.json.encodeToJsonElement(ListFolder.serializer(), message).jsonObject
            )
        else -> throw IllegalArgumentException("not a files message: $message")
    }

    /**
     * runCatching turns any failure into null, such as a missing required field or a body of the
     * wrong shape, so callers cannot tell a malformed body from an unknown type.
     */
    override fun decode(message: ControlMessage): KeyBinding? {
        val body = message.body
        return when (message.type) {
            "files.list" -> runCatching {
                Serialization.json.decodeFromJsonElement(ListFolder.serializer(), body)
            }.getOrNull()
            "files.stat" -> runCatching {
                Serialization.json.decodeFromJsonElement(StatMessage.serializer(), body)
            }.getOrNull()
            "files.read" -> runCatching {
                Serialization.json.decodeFromJsonElement(ReadMessage.serializer(), body)
            }.getOrNull()
            "files.write" -> runCatching {
                Serialization.json.decodeFromJsonElement(WriteMessage.serializer(), body)
            }.getOrNull()
            "files.mkdir" -> runCatching {
                Serialization.json.decodeFromJsonElement(MakeFolder.serializer(), body)
            }.getOrNull()
            "files.delete" -> runCatching {
                Serialization.json.decodeFromJsonElement(DeleteMessage.serializer(), body)
            }.getOrNull()
            "files.move" -> runCatching {
                Serialization.json.decodeFromJsonElement(Move.serializer(), body)
            }.getOrNull()
            "files.thumbnail" -> runCatching {
                Serialization.json.decodeFromJsonElement(ThumbnailMessage.serializer(), body)
            }.getOrNull()
            "files.listing" -> runCatching {
                Serialization.json.decodeFromJsonElement(Listing.serializer(), body)
            }.getOrNull()
            "files.changed" -> runCatching {
                Serialization.json.decodeFromJsonElement(FoldersChanged.serializer(), body)
            }.getOrNull()
            "files.done" -> runCatching {
                // Done uses DoneSerializer rather than a generated serializer() here and in
                // encode, so the two sides must change together.
                Serialization.json.decodeFromJsonElement(DoneSerializer, body)
            }.getOrNull()
            "files.entry" -> runCatching {
                Serialization.json.decodeFromJsonElement(EntryAnswerMessage.serializer(), body)
            }.getOrNull()
            "files.error" -> runCatching {
                Serialization.json.decodeFromJsonElement(ErrorMessage.serializer(), body)
            }.getOrNull()

            else -> null
        }
    }
}
