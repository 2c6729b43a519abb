/*
 * Wraps an enabled flag and any value into a Pair, callable as PairFactory(...).
 */
package evnoTix

object PairFactory {
    operator fun invoke(enabled: Boolean, value: Any?): Pair<Boolean, Any?> = Pair(enabled, value)
}
