package app.androidlink.app

/** The wall clock in milliseconds; the texts state stamps and prunes with one reading of it. */
object CurrentTimeMillisSource {
    operator fun invoke(): Long = System.currentTimeMillis()
}
