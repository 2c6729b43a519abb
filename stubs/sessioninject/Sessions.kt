package sessioninject

/** Stands in for Firebase sessions' injected app context (not served). */
class AppContextHolder(@JvmField val instance: Any)

/** Stands in for Firebase sessions' Provider (not served). */
fun interface SessionsProvider {
    fun get(): Any?
}

/** Stands in for a Dagger factory of Firebase sessions: builds its object on each get(). */
interface SessionsFactory {
    fun get(): Any
}
