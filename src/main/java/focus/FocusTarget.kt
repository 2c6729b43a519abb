package focus

import modifier.ChainNode
import node.TreeNode

/** A node that can take focus, in [treeNode]. */
class FocusTarget(val node: ChainNode, val treeNode: TreeNode?) {
    var status: FocusStatus = FocusStatus.Inactive

    val isAttached: Boolean get() = node.isAttached

    /** Drops a status that no longer holds: a detached target is inactive. */
    fun invalidate() {
        if (!node.isAttached) status = FocusStatus.Inactive
    }

    fun focusStatus(): FocusStatus = status

    companion object {
        fun statusOf(target: FocusTarget): FocusStatus = target.focusStatus()
    }
}
