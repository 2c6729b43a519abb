package app.androidlink.core

import support.ModuleFactory
import timing.TimeSource
import transport.BackendLookup
import transport.UploadPriority

/** Stands in for the datatransport runtime's TransportContext (not served): a backend, its extras and a priority. */
data class UploadContext(val backendName: String, val extras: ByteArray?, val priority: UploadPriority)

/** Stands in for the datatransport runtime's Uploader: what it uploads with. */
class UploadWorker(
    val executor: ModuleFactory,
    val guard: ModuleFactory,
    val backends: BackendLookup,
    val clock: TimeSource,
    val store: Any?,
)
