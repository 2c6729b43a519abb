package app.androidlink.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.clock.FileAccessNotifier
import app.clock.FileChangeObserver
import app.db.ChannelId
import app.db.ControlMessage
import app.db.Fingerprint
import app.db.LinkPeer
import app.androidlink.link.LinkManager2
import app.storage.DeleteMessage
import app.storage.DeviceFile
import app.storage.DevicePlace
import app.storage.Done
import app.storage.EntryAnswerMessage
import app.storage.FileError
import app.storage.FileKind
import app.storage.FileMessage
import app.storage.FileMessageCodec
import app.storage.ListFolder
import app.storage.Listing
import app.storage.MakeFolder
import app.storage.Move
import app.storage.ReadMessage
import app.storage.StatMessage
import app.storage.ThumbnailMessage
import app.storage.WriteMessage
import app.transport.Cancellable
import app.transport.MessageListener
import app.transport.PeerEventListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The link side of the files feature (the parts of LinkServiceHelper it uses): the host's message and
 * peer subscriptions, the all-files notifier ([data]) and the folder observers ([extra]).
 */
class FilesHost(val context: LinkManager2, val data: FileAccessNotifier) {
    /** The folder observers by watched path; FileWatchSync locks it while it changes them. */
    val extra = HashMap<String, FileChangeObserver>()

    /** Writes waiting for their bytes on the files channel, by request id. */
    internal val writes = HashMap<Int, PendingWrite>()
    /** Bytes that came in before their write request was taken up, by request id. */
    internal val early = HashMap<Int, ByteArrayOutputStream>()

    fun begin(type: String, listener: MessageListener): Cancellable = context.begin(type, listener)

    fun subscribeFlow(listener: PeerEventListener): Cancellable = context.subscribeFlow(listener)

    /** The first-commit files hub (core.LinkServiceHelper kind 25), whose path mapping this host uses. */
    private val paths = app.androidlink.core.LinkServiceHelper(data.application, transfer.FileTransfers())

    /**
     * The real file for a sandbox path: LinkServiceHelper maps `/sdcard` and the storage volumes and
     * refuses what lies outside them or under the hidden app folders (null). `/storage` itself lies
     * outside every root, so it is answered here, as LinkServiceHelper.getFileInfo does.
     */
    fun resolveFile(path: String): File? = if (path.trimEnd('/') == "/storage") File("/storage") else paths.resolveFile(path)

    /** What a listing or stat says of [file]: LinkServiceHelper.fileInfo's entry (modified in seconds), as the codec's DeviceFile. */
    fun getFileInfo(file: File): DeviceFile = app.androidlink.core.LinkServiceHelper.fileInfo(file, file.path).let {
        val kind = when (it.type) { files.EntryType.LINK -> FileKind.Symlink; files.EntryType.FOLDER -> FileKind.Folder; else -> FileKind.File }
        DeviceFile(it.name, kind, it.size, it.modified)
    }

    /** Sends [bytes] to [peer] on the files channel, after the request id as a 4-byte big-endian prefix, in chunks. */
    fun sendChunks(peer: String, id: Int, bytes: ByteArray) {
        var at = 0
        while (at < bytes.size) {
            val end = minOf(bytes.size, at + CHUNK)
            context.sendData(Fingerprint(peer), ChannelId.FILES.number, FileMessageCodec.prependInt(id, bytes.copyOfRange(at, end)))
            at = end
        }
    }

    companion object {
        /** Bytes of file data per frame on the files channel. */
        const val CHUNK = 64 * 1024
    }
}

/** A write whose bytes are still coming: [left] more go into [file] at its current position. */
internal class PendingWrite(val peer: String, val file: RandomAccessFile, var left: Long)

/** The folder-watch loop's inputs (FileWatchSync). */
internal sealed interface WatchEvent
/** [peer] listed [path]: watch it for them. */
internal class PeerFileRequest(val peer: Fingerprint, val path: String) : WatchEvent
/** Something changed in the watched folder [path]. */
internal class FolderRequest(val path: String) : WatchEvent
/** Time to send the batch of changed folders. */
internal object Flush : WatchEvent
/** [peer] went away: drop its watches. */
internal class PeerQuery(val peer: Fingerprint) : WatchEvent

/** A request waiting in the task queue for one of the three permits. */
internal class QueuedCallback(val callback: pending.PendingCallback)

/** A reply: kind 24 sends the messages of [first] to [peer]; kind 25 runs the reply [first] (an access error, whose prompt is already posted). */
internal class FileReplyTask(private val first: Any, private val owner: StorageAccessManager, private val peer: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> for (message in first as List<*>) owner.hub.context.sendMessage(peer, FileMessageCodec, message)
            else -> @Suppress("UNCHECKED_CAST") (first as () -> Unit)()
        }
    }
}

/** Kind 8: a peer that goes away stops watching folders. */
internal class PeerGoneHandler(private val kind: Int, private val owner: StorageAccessManager) : PeerEventListener {
    override fun onPeerConnected(peer: LinkPeer) {}
    override fun onPeerDisconnected(peer: LinkPeer) {
        owner.messagesQueue.trySend(PeerQuery(Fingerprint(peer.fingerprint)))
    }
}

// The sandbox rules of StorageAccessManager, by the names it reads them under.
internal val DevicePlace.Companion.protectedDirs: Set<String> get() = PLACE_IDS
internal val DevicePlace.Companion.volumeNames: Regex get() = VOLUME_ID_PATTERN
internal val DevicePlace.Companion.hiddenPaths: List<String> get() = ANDROID_DATA_PATHS
internal fun DevicePlace.Companion.matches(path: String, rule: String): Boolean = isPathWithin(path, rule)

internal val FileAccessNotifier.manager get() = notificationManager
internal val FileAccessNotifier.context: android.content.Context get() = application
internal var FileAccessNotifier.lastShownAt: Long
    get() = lastNotifyTime
    set(value) { lastNotifyTime = value }

/** A files.* message whose body did not decode: answered with a failure when it carries an id. */
internal fun StorageAccessManager.unreadable(peer: LinkPeer, message: ControlMessage) {
    val id = message.body["id"]?.jsonPrimitive?.intOrNull ?: return
    if (message.type in FileMessageCodec.types().take(8)) c(peer.fingerprint, id, FileError.Failed)()
}

/** Takes up one request of the computer's: it waits in the queue, then acts on the storage and replies. */
internal fun StorageAccessManager.serve(peer: LinkPeer, message: FileMessage) {
    val who = peer.fingerprint
    when (message) {
        is ListFolder -> e(who, message, false) { list(who, message) }
        is StatMessage -> e(who, message, false) { stat(who, message) }
        is ReadMessage -> e(who, message, false) { read(who, message) }
        is WriteMessage -> e(who, message, true) { write(who, message) }
        is MakeFolder -> e(who, message, false) { mkdir(who, message) }
        is Move -> e(who, message, false) { move(who, message) }
        is DeleteMessage -> e(who, message, false) { delete(who, message) }
        is ThumbnailMessage -> e(who, message, false) { thumbnail(who, message) }
        else -> Unit
    }
}

private fun StorageAccessManager.refused(who: String, id: Int, path: String, modifying: Boolean): (() -> Unit)? =
    checkAccess(path, modifying)?.let { c(who, id, it) }

private fun StorageAccessManager.list(who: String, m: ListFolder): () -> Unit {
    refused(who, m.id, m.path, false)?.let { return it }
    val dir = hub.resolveFile(m.path)?.takeIf { it.isDirectory } ?: return c(who, m.id, FileError.Missing)
    messagesQueue.trySend(PeerFileRequest(Fingerprint(who), m.path.trimEnd('/').ifEmpty { "/" }))
    val entries = (dir.listFiles() ?: emptyArray()).sortedBy { it.name }.map { FileMessageCodec.toFileEntry(hub.getFileInfo(it)) }
    return FileReplyTask(listOf(Listing(m.id, entries)), this, who, 24)
}

private fun StorageAccessManager.stat(who: String, m: StatMessage): () -> Unit {
    refused(who, m.id, m.path, false)?.let { return it }
    val file = hub.resolveFile(m.path)?.takeIf { it.exists() } ?: return c(who, m.id, FileError.Missing)
    return FileReplyTask(listOf(EntryAnswerMessage(m.id, FileMessageCodec.toFileEntry(hub.getFileInfo(file)))), this, who, 24)
}

/** Sends [ReadMessage.length] bytes from [ReadMessage.offset] (fewer at the end of the file) on the files channel, then `files.done`. */
private fun StorageAccessManager.read(who: String, m: ReadMessage): () -> Unit {
    refused(who, m.id, m.path, false)?.let { return it }
    val file = hub.resolveFile(m.path)?.takeIf { it.isFile } ?: return c(who, m.id, FileError.Missing)
    val bytes = RandomAccessFile(file, "r").use { f ->
        val count = maxOf(0L, minOf(m.length.toLong(), f.length() - m.offset)).toInt()
        ByteArray(count).also { f.seek(m.offset); f.readFully(it) }
    }
    hub.sendChunks(who, m.id, bytes)
    return FileReplyTask(listOf(Done(m.id)), this, who, 24)
}

/** Opens the file at [WriteMessage.offset] (a write from 0 replaces it); the bytes follow on the files channel and `files.done` answers the last of them. */
private fun StorageAccessManager.write(who: String, m: WriteMessage): () -> Unit {
    refused(who, m.id, m.path, true)?.let { return it }
    val file = hub.resolveFile(m.path) ?: return c(who, m.id, FileError.Missing)
    if (file.isDirectory) return c(who, m.id, FileError.Exists)
    if (file.parentFile?.isDirectory != true) return c(who, m.id, FileError.Missing)
    val out = RandomAccessFile(file, "rw")
    if (m.offset == 0L) out.setLength(0)
    out.seek(m.offset)
    // The write opens with the bytes that came before it, under the one lock, so no later chunk lands first.
    return {
        synchronized(hub.writes) {
            hub.writes[m.id] = PendingWrite(who, out, m.size.toLong())
            acceptChunk(m.id, hub.early.remove(m.id)?.toByteArray() ?: ByteArray(0))
        }
    }
}

/** Bytes of write [id] from the files channel; the last of them closes the file and answers `files.done`. */
internal fun StorageAccessManager.acceptChunk(id: Int, chunk: ByteArray) {
    val finished = synchronized(hub.writes) {
        val pending = hub.writes[id]
        if (pending == null) {
            hub.early.getOrPut(id) { ByteArrayOutputStream() }.write(chunk)
            return
        }
        val take = minOf(chunk.size.toLong(), pending.left).toInt()
        pending.file.write(chunk, 0, take)
        pending.left -= take
        if (pending.left > 0) return
        hub.writes.remove(id)
        pending
    }
    val ok = runCatching { finished.file.close() }.isSuccess
    b(finished.peer, id, ok)()
}

private fun StorageAccessManager.mkdir(who: String, m: MakeFolder): () -> Unit {
    refused(who, m.id, m.path, true)?.let { return it }
    val dir = hub.resolveFile(m.path) ?: return c(who, m.id, FileError.Missing)
    if (dir.exists()) return c(who, m.id, FileError.Exists)
    if (dir.parentFile?.isDirectory != true) return c(who, m.id, FileError.Missing)
    return b(who, m.id, dir.mkdir())
}

private fun StorageAccessManager.move(who: String, m: Move): () -> Unit {
    refused(who, m.id, m.from, true)?.let { return it }
    refused(who, m.id, m.to, true)?.let { return it }
    val from = hub.resolveFile(m.from)?.takeIf { it.exists() } ?: return c(who, m.id, FileError.Missing)
    val to = hub.resolveFile(m.to) ?: return c(who, m.id, FileError.Missing)
    if (to.exists()) return c(who, m.id, FileError.Exists)
    return b(who, m.id, from.renameTo(to))
}

private fun StorageAccessManager.delete(who: String, m: DeleteMessage): () -> Unit {
    refused(who, m.id, m.path, true)?.let { return it }
    val file = hub.resolveFile(m.path)?.takeIf { it.exists() } ?: return c(who, m.id, FileError.Missing)
    return b(who, m.id, file.deleteRecursively())
}

/** A JPEG of the picture at most [ThumbnailMessage.size] pixels a side, on the files channel, then `files.done`. */
private fun StorageAccessManager.thumbnail(who: String, m: ThumbnailMessage): () -> Unit {
    refused(who, m.id, m.path, false)?.let { return it }
    val file = hub.resolveFile(m.path)?.takeIf { it.isFile } ?: return c(who, m.id, FileError.Missing)
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (m.size > 0 && maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= m.size) sample *= 2
    val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: return c(who, m.id, FileError.Failed)
    val scale = if (m.size > 0) minOf(1f, m.size.toFloat() / maxOf(bitmap.width, bitmap.height)) else 1f
    val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    val jpeg = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
    hub.sendChunks(who, m.id, jpeg)
    return FileReplyTask(listOf(Done(m.id)), this, who, 24)
}
