package node

import modifier.ChainNode

/** The last node of a chain, where an upward walk through the chain starts. */
class TailNode : ChainNode(0)
