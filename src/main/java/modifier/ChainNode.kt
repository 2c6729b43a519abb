package modifier

/** A node of a tree node's chain: what kinds it is, what kinds the nodes below it are, and the node above it. */
open class ChainNode(val kindSet: Int) {
    var aggregateChildKindSet: Int = kindSet
    var parent: ChainNode? = null
    var isAttached: Boolean = false
}
