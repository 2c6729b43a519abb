package androidx.lifecycle

/** The name a first-commit file gives the lifecycle's coroutine scope. */
typealias p_2 = LifecycleCoroutineScope
