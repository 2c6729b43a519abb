package app.androidlink.app

/**
 * `System::currentTimeMillis` as a function value.
 */
class CurrentTimeRef1 : () -> Long {
    override fun invoke() = System.currentTimeMillis()
    /**
     * One shared instance, so callers never allocate one per use.
     */
    companion object { @JvmField val timeRef = CurrentTimeRef1() }
}
