package camera

/**
 * Posted to the controller's handler by the camera callbacks: runs [action] while [generation] is
 * still the controller's current one, and [stale] once the controller has moved on (resources
 * closed or a newer open started).
 */
internal class GenerationGuard(
    private val generation: Int,
    private val owner: CameraController,
    private val action: () -> Unit,
    private val stale: () -> Unit,
) : Runnable {
    override fun run() {
        if (owner.generation == generation) action() else stale()
    }
}
