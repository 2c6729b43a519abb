package app.androidlink.app

class CurrentTimeRef2 : () -> Long {
    override fun invoke() = System.currentTimeMillis()
    /**
     * One shared instance, so callers never allocate one per use.
     */
    companion object { @JvmField val timeRef = CurrentTimeRef2() }
}
