/*
 * Supplies wall-clock milliseconds, from System.currentTimeMillis, as a plain function value.
 */
package app.clock

object CurrentTimeMillis : () -> Long {
  val CLOCK: () -> Long = CurrentTimeMillis

  override fun invoke(): Long = System.currentTimeMillis()
}
