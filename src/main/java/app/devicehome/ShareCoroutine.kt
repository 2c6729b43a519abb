package app.devicehome

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.datastore.core.DataMigration
import u.handleTapGesture
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.androidlink.R
import app.androidlink.share.adapters.ShareActivity
import app.androidlink.share.adapters.readShareItems
import ja.SharedFile
import ja.SharedLink
import ja.SharedText
import ka.ShareSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import app.backend.cloudJson
import app.backend.errorMessage
import app.androidlink.account.AuthException as ConnectionException
import app.androidlink.account.TimeoutException2 as RefusedException
import app.androidlink.app.AppContainer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

/**
 * Reads the shared items off the main thread, then either closes the activity
 * when there is nothing to share or publishes the share sheet state.
 */
suspend fun CoroutineScope.showShareSheet(
    activity: ShareActivity,
    container: AppContainer,
    title: String?,
    intent: Intent
) {
    // Items are read on the IO dispatcher because reading them can block; the result is stored on
    // the activity before it is checked.
    activity.shareItems = withContext(Dispatchers.IO) { readShareItems(activity, container, intent) }
    if (activity.shareItems.isEmpty()) {
        Toast.makeText(activity, R.string.share_nothing, Toast.LENGTH_SHORT).show()
        activity.finish()
    } else {
        val transfers = container.transfers
        val targets = container.links
        // Targets refresh in the background without being awaited, so the sheet is published
        // straight away with the entries known now.
        launch(Dispatchers.IO) { targets.refresh() }
        val list = activity.shareItems
        // A single item is summarised by its content, several by their count
        val summary = when (val item = list.singleOrNull()) {
            is SharedText -> item.text.trim().toString().take(200)
            is SharedLink -> item.url
            is SharedFile -> item.name
            // Null here only means more than one item, since an empty list was handled above.
            null -> activity.resources.getQuantityString(
                R.plurals.share_summary_items, list.size, list.size
            )
        }
        activity.shareState.value = ShareSheetState(
            container.linkHost.outbound,
            summary,
            activity.lifecycleScope,
            { target -> transfers.send(activity, target) },
            transfers::cancel,
            activity::finish,
            title
        )
    }
}

/**
 * Runs the recomposer while the view is attached, keeping the animation duration
 * scale in sync with the system setting, and detaches the observer afterwards.
 */
suspend fun CoroutineScope.runRecomposer(
    durationScale: i2.x1_2?,
    recomposer: Recomposer,
    owner: LifecycleOwner,
    observer: LifecycleObserver,
    view: View
) {
    var scaleJob: Job? = null
    try {
        // The collector exists only when a scale holder is given.
        scaleJob = durationScale?.let { scale ->
            val scaleFlow = i2.u2_2.a(view.context.applicationContext)
            // The current value is applied before collecting so the scale is right even before the
            // flow emits.
            scale.m.i(scaleFlow.value)
            launch { scaleFlow.collect { scale.m.i(it) } }
        }
        recomposer.runRecomposeAndApplyChanges()
    } finally {
        // Runs on normal end, failure or cancellation, so the collector and the lifecycle observer
        // never outlive the recomposer.
        scaleJob?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}

/**
 * Applies every migration that wants to run, queueing its clean-up, and returns the migrated data.
 */
suspend fun <T> runMigrations(
    migrations: List<DataMigration<T>>,
    cleanups: MutableList<suspend () -> Unit>,
    startingData: T
): T {
    var data = startingData
    for (migration in migrations) {
        if (migration.shouldMigrate(data)) {
            // The clean-up is queued before migrate runs, so it stays queued even if migrate
            // throws; each migration sees the previous one's output.
            cleanups.add { migration.cleanUp() }
            data = migration.migrate(data)
        }
    }
    return data
}

/**
 * Sends an HTTP request and returns the response body parsed as JSON, or null when it is
 * empty or not JSON. Client errors carry the server's message, other failures a generic one.
 */
fun sendRequest(
    url: String,
    method: String,
    readTimeout: Int,
    headers: Map<String, String>,
    body: String?,
    contentType: String?
): JsonElement? {
    val connection: HttpURLConnection
    try {
        connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Connecting is capped at 15000 ms (15 s), while the read timeout is the caller's.
        connection.connectTimeout = 15000
        connection.readTimeout = readTimeout
        connection.useCaches = false
        for ((key, value) in headers) {
            connection.setRequestProperty(key, value)
        }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body.encodeToByteArray()) }
        }
    } catch (e: IOException) {
        // Failures while connecting or writing the body become ConnectionException.
        throw ConnectionException(e.message ?: "no connection")
    }
    try {
        try {
            val responseCode = connection.responseCode
            // Codes of 400 and above put the body on the error stream, which may be null; that
            // reads as an empty body.
            val stream = if (responseCode < 400) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().decodeToString() } ?: ""
            // A blank or non-JSON body gives null rather than an error.
            val json = text.takeIf { !it.isBlank() }?.let {
                runCatching { cloudJson.decodeFromString(JsonElement.serializer(), it) }.getOrNull()
            }
            if (responseCode in 200..299) {
                // Any 2xx returns, possibly with null.
                return json
            }
            // 3xx and 5xx are treated as connection failures; only 4xx carries the server's
            // message.
            if (responseCode !in 400..499) {
                throw ConnectionException("server error ($responseCode)")
            }
            throw RefusedException(errorMessage(json) ?: "refused ($responseCode)")
        } catch (e: IOException) {
            throw ConnectionException(e.message ?: "no answer")
        }
    } finally {
        // Disconnects on every path, including the returns and throws above.
        connection.disconnect()
    }
}

/**
 * Handles each value received on the channel, skipping ahead to the newest one queued.
 */
suspend fun CoroutineScope.launchForLatest(
    channel: ReceiveChannel<Any?>,
    target: q.c_2,
    first: x0.w0_2,
    second: x0.w0_2
) {
    for (value in channel) {
        // At most one extra queued value is skipped; earlier launched jobs are not cancelled.
        val latest = channel.tryReceive().getOrNull() ?: value
        launch { i5.applyLatest(latest, target, first, second) }
    }
}

/**
 * Runs the block as the only mutation of the mutex, interrupting the one that held it.
 */
suspend fun <R> mutateWith(mutatorMutex: q.n0_2, block: suspend () -> R): R = coroutineScope {
    val mutator = q.m0_2(coroutineContext[Job]!!)
    val current = mutatorMutex.a
    while (true) {
        val previous = current.get()
        if (previous != null && MutatePriority.Default < MutatePriority.Default) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another mutation took the slot between the read and the swap, the loop retries with
        // the new holder.
        if (current.compareAndSet(previous, mutator)) {
            previous?.a?.cancel(q.l0_2("Mutation interrupted"))
            break
        }
    }
    // The lock makes this block wait until the interrupted mutation's block has finished.
    mutatorMutex.b.withLock {
        try {
            block()
        } finally {
            // Releases the slot unless another mutation has already taken it
            while (!current.compareAndSet(mutator, null) && current.get() == mutator) {
            }
        }
    }
}

/**
 * Waits for tap gestures, one after another, reporting them to the given callbacks.
 */
suspend fun PointerInputScope.detectTapsInScope(
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onDoubleTap: ((Offset) -> Unit)?,
    onLongPress: ((Offset) -> Unit)?,
    onTap: ((Offset) -> Unit)?
) = coroutineScope {
    // One press scope is shared by every gesture in the loop.
    val pressScope = u.e1_2(this@detectTapsInScope)
    awaitEachGesture {
        handleTapGesture(this@coroutineScope, onPress, onDoubleTap, onLongPress, onTap, pressScope)
    }
}
