package inject

/** Stands in for Firebase components' Provider (not served): gives an instance on each get(). */
fun interface ValueProvider {
    fun get(): Any?
}

typealias InstanceProvider = ValueProvider

typealias ConfigModule = ValueProvider

/** Stands in for a Dagger factory of the transport runtime: builds its object on each get(). */
interface TransportFactory {
    fun get(): Any
}
