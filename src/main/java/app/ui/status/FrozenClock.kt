package app.ui.status

/** A clock that always reads [at] (epoch ms): the status labels it is given do not tick. */
class FrozenClock(private val at: Long) : () -> Long {
    override fun invoke(): Long = at
}
