package app.background

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context that blocking store reads (SMS/MMS providers, contacts) run in, off the main thread. */
class BackgroundScope(val context: CoroutineContext = Dispatchers.IO)
