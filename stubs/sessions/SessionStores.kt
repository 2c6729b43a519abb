/*
 * Firebase sessions as core/LinkServiceHelper kinds 5 and 10 call it (its Dagger-built data store and
 * lifecycle part). The served firebase-sessions 2.0.7 does not fit: it has no SessionData or its
 * serializer (it keeps sessions in Preferences), and its SessionGenerator and SessionsSettings are
 * Kotlin-internal, so they cannot be named from the app.
 */
package sessions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import storage.SettingsStore

/** Stands in for Firebase sessions' SessionData: the current session's id, if any. */
data class SessionData(val sessionId: String?)

/** Stands in for Firebase sessions' serializer: the session id as UTF-8 text, empty for none. */
class SessionDataSerializer : Serializer<SessionData> {
    override val defaultValue = SessionData(null)

    override suspend fun readFrom(input: InputStream): SessionData =
        SessionData(input.readBytes().toString(Charsets.UTF_8).ifEmpty { null })

    override suspend fun writeTo(t: SessionData, output: OutputStream) {
        output.write((t.sessionId ?: "").toByteArray(Charsets.UTF_8))
    }
}

/** Stands in for Firebase sessions' data-store file: kind 1, the session data file. */
class SessionFileLocator(private val context: Context, val kind: Int) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/aqs/sessionDataStore.data")
}

/** Stands in for Firebase sessions' data-store module. */
object SessionStores {
    @JvmStatic
    fun create(
        serializer: SessionDataSerializer,
        corruptionHandler: ReplaceFileCorruptionHandler<Any?>,
        scope: CoroutineScope,
        produceFile: () -> File,
    ): DataStore<SessionData> {
        @Suppress("UNCHECKED_CAST")
        val handler = corruptionHandler as ReplaceFileCorruptionHandler<SessionData>
        return DataStoreFactory.create(serializer, handler, emptyList(), scope, produceFile)
    }
}

/** Stands in for Firebase sessions' session generator: a new id per session. */
class SessionTracker {
    var current: String? = null
        private set

    fun newSession(): String = java.util.UUID.randomUUID().toString().replace("-", "").also { current = it }
}

/** Stands in for Firebase sessions' lifecycle service: starts a session on [dispatcher] when sessions are on. */
class SessionLifecycle(val dispatcher: CoroutineContext, val tracker: SessionTracker, val settings: SettingsStore)
