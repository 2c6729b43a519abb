package node

import modifier.ChainNode

/** A node of the tree with its chain: [Chain.g] is the chain's head, [Chain.f] its tail. */
class TreeNode(private val parent: TreeNode?) {
    class Chain(@JvmField val f: TailNode, @JvmField val g: ChainNode)

    val chain = Chain(TailNode(), ChainNode(0))

    fun parentNode(): TreeNode? = parent
}
