package lambdas

/** A drag's default end action (remote/ui/TouchInputHandler's onDragCancel): nothing is left to undo. */
class ClearAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
