/*
 * Runs work whose inputs arrive in four untyped slots, which run() casts to the types that kind
 * expects. Kind 0 writes a session's user id, custom keys and rollout state through a
 * SessionReportWriter. Kind 1 finds a transport backend for an EventRecord, hands the persist step
 * to the scheduler's executor and reports the outcome to an EventCallback. Any other kind,
 * including the 2 set by the secondary constructor, saves a Bitmap as a PNG in Downloads and
 * passes a Boolean result to a Callback.
 */
package crashlytics.session

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log
import crashlytics.common.IoUtils
import crashlytics.metadata.UserMetadata
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import peer.PeerSessionFactory
import transport.callback.EventCallback
import transport.event.EventRecord
import transport.event.Transformer
import transport.factory.BackendFactory
import transport.persistence.GuardedExecutor
import transport.scheduling.EventScheduler
import ui.Callback
import util.Patterns

// Runs one of three deferred tasks; kind selects which one and how the four arguments are read.
class DeferredWriteTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val forth: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Reorders the arguments so name lands in second and the factory in third, and sets kind to 2,
     * which run() handles in its else branch.
     */
    constructor(dr: Callback?, webrtcProxy: PeerSessionFactory?, bitmap: Bitmap?, name: String?) :
        this(dr, name, webrtcProxy, bitmap, 2)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The casts in every branch sit outside the error handling, so arguments in the wrong
        // slots raise ClassCastException from run() itself.
        when (kind) {
            0 -> {
                // if rolloutsState isn't empty then write it to a session file.

                val userMetadata = first as UserMetadata
                val keys = third as Map<String, String>
                val rolloutsState = forth as List<*>

                // The report writer and user id come from UserMetadata fields cast to concrete
                // types, and second holds the session id used by all three writes.
                val reportWriter = userMetadata.reportWriter as SessionReportWriter
                val userId = userMetadata.userId as AtomicMarkableReference<String>
                // The identifier is written only when a user id is set, and custom keys only when
                // the map has entries.
                if (userId.reference != null) {
                    reportWriter.writeIdentifier(second as String, userId.reference)
                }
                if (!keys.isEmpty()) {
                    reportWriter.writeCustomKeys(second as String, keys, false)
                }

                if (!rolloutsState.isEmpty()) {
                    val fileStore = reportWriter.fileStore
                    val sessionId = second as String
                    // The rollout state goes to a per-session file named rollouts-state in the
                    // writer's file store.
                    val targetFile = fileStore.getSessionFile(sessionId, "rollouts-state")

                    if (rolloutsState.isEmpty()) {
                        SessionReportWriter.logRolloutError(targetFile, "Rollout state is empty for session: $sessionId")
                    } else {
                        var bufferedWriter: BufferedWriter? = null
                        try {
                            val serializedRollouts = SessionReportWriter.serializeRollouts(rolloutsState)
                            bufferedWriter = BufferedWriter(
                                OutputStreamWriter(FileOutputStream(targetFile), SessionReportWriter.charset)
                            )
                            bufferedWriter.write(serializedRollouts)
                            bufferedWriter.flush()
                        } catch (e: Exception) {
                            // A failed serialize or write deletes the file so no partial state is
                            // left behind, and the finally block closes the writer either way.
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            SessionReportWriter.deleteFile(targetFile)
                        } finally {
                            IoUtils.close(bufferedWriter, "Failed to close rollouts state file.")
                        }
                    }
                }
            }
            1 -> {
                val eventScheduler = first as EventScheduler
                val eventRecord = second as EventRecord
                val dr = third as EventCallback
                val transformer = forth as Transformer

                try {
                    val log = EventScheduler.logger
                    // Backends are looked up by the record's transport name; an unknown name
                    // completes the callback with IllegalArgumentException and nothing is
                    // persisted.
                    val backend = eventScheduler.backendRegistry.get(eventRecord.transportName)
                    if (backend == null) {
                        val error = "Transport backend '" + eventRecord.transportName + "' is not registered"
                        log.warning(error)
                        dr.complete(IllegalArgumentException(error))
                    } else {
                        val wrappedBackend = (backend as BackendFactory).transform(transformer)
                        (eventScheduler.executor as GuardedExecutor).execute {
                            eventScheduler.persist(eventRecord, wrappedBackend)
                        }
                        // Completion follows handing the persist step to the executor, so success
                        // here means the step was scheduled, not necessarily that it was stored.
                        dr.complete(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, transform or execute goes to the callback instead
                    // of being thrown.
                    EventScheduler.logger.warning("Error scheduling event " + e.message)
                    dr.complete(e)
                }
            }
            else -> {
                val dr2 = first as Callback
                val name = second as String?
                val e = third as PeerSessionFactory
                val bitmap5 = forth as Bitmap

                val result = runCatching {
                    // Locale.US keeps the digits stable, and hyphens in the time part keep colons
                    // out of the file name.
                    val date = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(Date())
                    val cr = e.context.contentResolver
                    val cv = ContentValues()
                    // The display name is "Link ", the name with nameRegex matches replaced by
                    // spaces and trimmed, the date and ".png"; a null name throws here and ends as
                    // false.
                    cv.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        "Link " + Patterns.nameRegex.replace(name!!, " ").trim() + " " + date + ".png"
                    )
                    cv.put("mime_type", "image/png")
                    // Both null checks throw so that runCatching turns a missing row or stream
                    // into a false result.
                    val file = cr.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv)
                        ?: throw IllegalStateException("no place in Downloads")
                    val os = cr.openOutputStream(file) ?: throw IllegalStateException("can't write there")
                    // use closes the stream after compress returns or throws.
                    os.use { bitmap5.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }

                // The callback gets compress's Boolean on success and false for any failure.
                dr2.invoke(result.getOrDefault(false))
            }
        }
    }
}
