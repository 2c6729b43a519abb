/*
 * Returns wall-clock time in milliseconds since the Unix epoch when called as TimeSource().
 */
package evnoTix

object TimeSource {
    operator fun invoke(): Long = System.currentTimeMillis()
}
