package coroutinecore

/** The continuation a suspend function reference is called with, under the name the R8 build gave it. */
typealias Resumable<T> = kotlin.coroutines.Continuation<T>
