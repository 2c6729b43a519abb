package rg

/** kotlinx.coroutines.CoroutineScope under its R8 name. */
typealias v = kotlinx.coroutines.CoroutineScope
