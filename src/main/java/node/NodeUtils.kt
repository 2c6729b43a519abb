package node

import focus.FocusTarget

object NodeUtils {
    /** The tree node that holds [target]; a detached target has none. */
    fun requireTreeNode(target: FocusTarget): TreeNode =
        checkNotNull(target.treeNode) { "the focus target is in no tree node" }
}
