package sessioninject

/**
 * Stands in for the injected app context of Firebase sessions' Dagger graph (its repackaged
 * dagger.internal.InstanceFactory): the served firebase-sessions 2.0.7 has no Dagger graph.
 */
class AppContextHolder(@JvmField val instance: Any)

/** Firebase sessions' Dagger providers are javax.inject.Provider (served); generic, so a typealias keeps the casts. */
typealias SessionsProvider = javax.inject.Provider<*>

/** Stands in for a Dagger factory of Firebase sessions (not in the served 2.0.7): builds its object on each get(). */
interface SessionsFactory {
    fun get(): Any
}
