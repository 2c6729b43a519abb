package app.blocks

import kotlinx.coroutines.CoroutineScope

/** [block] launched in a scope, which it is given; [kind] tells the two launch sites apart (1 and 2). */
class BlockTask(val kind: Int, val block: (Any?) -> Any?, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> block(scope)
        }
    }
}
