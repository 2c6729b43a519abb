package camera

/**
 * Runs [current] when [owner]'s generation is still [generation] (nothing was closed since the
 * callback was made), else [stale], which releases what the stale callback was handed.
 */
internal class GenerationGuard(
    private val generation: Int,
    private val owner: CameraController,
    private val current: () -> Unit,
    private val stale: () -> Unit,
) : Runnable {
    override fun run() {
        if (generation == owner.generation) current() else stale()
    }
}
