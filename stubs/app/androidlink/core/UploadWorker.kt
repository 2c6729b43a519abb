package app.androidlink.core

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.time.Clock
import support.ModuleFactory

/**
 * Stands in for what core/LinkServiceHelper kind 1 (a datatransport Dagger factory) builds: two module
 * factories, a backend registry, a clock and a store. The served transport-runtime has no class of that
 * shape: its Uploader takes nine parts (context, registry, event store, work scheduler, executor, guard,
 * two clocks, metrics store), and TransportRuntime, whose factory also starts from two module constants,
 * has a package-private constructor.
 */
class UploadWorker(
    val executor: ModuleFactory,
    val guard: ModuleFactory,
    val backends: BackendRegistry,
    val clock: Clock,
    val store: Any?,
)
