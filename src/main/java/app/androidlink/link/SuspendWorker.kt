package app.androidlink.link

/**
 * The variant picks the job; any value other than STATE or WRITE runs readLoop.
 */
class SuspendWorker(
    private val source: StreamLinkConnection,
    private val variant: Int
) : suspend (rg.v) -> Any? {
    override suspend fun invoke(scope: rg.v): Any? {
        when (variant) {
            STATE -> return ug.o0_2.o(source.idleState, PredicateLambda(2, null, 0))
            WRITE -> source.writeLoop()
            else -> source.readLoop()
        }
        // The write and read loops yield Unit; only STATE returns a computed value.
        return Unit
    }

    private companion object {
        const val STATE = 0
        const val WRITE = 1
    }
}
