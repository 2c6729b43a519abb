package inject

/**
 * Not stand-ins: the datatransport runtime's Dagger providers and factory are javax.inject.Provider and
 * its repackaged dagger.internal.Factory (served). The types are generic, so one typealias each keeps
 * core/LinkServiceHelper's casts `(x as ValueProvider).get()` and its supertype as the first commit wrote them.
 */
typealias ValueProvider = javax.inject.Provider<*>

typealias InstanceProvider = javax.inject.Provider<*>

typealias ConfigModule = javax.inject.Provider<*>

typealias TransportFactory = com.google.android.datatransport.runtime.dagger.internal.Factory<Any>
