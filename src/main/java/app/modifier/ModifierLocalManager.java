/*
 * Tracks modifier-local state for one AndroidComposeView owner and finds the nodes affected when a
 * provided value changes. visitSubtreeIf walks the layout tree below a node with an explicit
 * stack, scanning each node's chain and any delegated children. invalidateAll queues a single
 * invalidation task on the owner's frame tasks, guarded by the initialized flag. The four vectors
 * each start with room for sixteen entries.
 */
package app.modifier;

import app.androidlink.shared.CallMessage;
import app.androidlink.shared.DelegatingNode;
import app.androidlink.shared.ModifierLocalNode;
import app.androidlink.shared.NodeChain;
import checks.Checks;
import collection.MutableVector;
import invalidation.InvalidateTask;
import java.util.HashSet;
import platform.AndroidComposeView;
import presenter.HostPresenterTask;
import ui.LayoutNode;

public final class ModifierLocalManager {
    public final MutableVector consumers;
    public final AndroidComposeView owner;
    public final MutableVector pendingNodes;
    public final MutableVector providers;
    public final MutableVector layoutNodes;
    /**
     * Set by invalidateAll so it does not queue a second task; nothing in this class clears it.
     */
    public boolean initialized;

    public ModifierLocalManager(AndroidComposeView owner) {
        this.owner = owner;
        this.pendingNodes = new MutableVector(new ModifierLocalNode[16]);
        this.providers = new MutableVector(new ModifierLocalKey[16]);
        this.layoutNodes = new MutableVector(new CallMessage[16]);
        this.consumers = new MutableVector(new ModifierLocalKey[16]);
    }

    // Walks the subtree below node and collects the listener nodes that read key,
    // not descending past nodes that provide key themselves.
    public static void visitSubtreeIf(LayoutNode node, ModifierLocalKey key, HashSet set) {
        if (!node.coordinator.isAttached) {
            Checks.fail("visitSubtreeIf called on an unattached node");
        }
        MutableVector layoutNodes = new MutableVector(new LayoutNode[16]);
        // The walk starts at the coordinator's first child, or, if there is none, at the
        // coordinator's children pushed onto the stack.
        LayoutNode layoutNode = node.coordinator;
        LayoutNode layoutNode2 = layoutNode.child;
        if (layoutNode2 == null) {
            NodeChain.pushChildren(layoutNodes, layoutNode);
        } else {
            layoutNodes.add(layoutNode2);
        }
        loop1:
        while (true) {
            int i = layoutNodes.size;
            if (i == 0) {
                return;
            }
            LayoutNode layoutNode3 = (LayoutNode) layoutNodes.get(i - 1);
            // A clear bit 32 in aggregateKindSet skips the scan of this node's child chain and
            // goes straight to pushing its children.
            if ((layoutNode3.aggregateKindSet & 32) != 0) {
                for (LayoutNode layoutNode4 = layoutNode3; layoutNode4 != null; layoutNode4 = layoutNode4.child) {
                    if ((layoutNode4.kindSet & 32) != 0) {
                        LayoutNode next = layoutNode4;
                        MutableVector mutableVector = null;
                        while (next != null) {
                            if (next instanceof ModifierLocalReader) {
                                ModifierLocalReader modifierLocalReader = (ModifierLocalReader) next;
                                if (modifierLocalReader instanceof ModifierLocalNode) {
                                    ModifierLocalNode modifierLocalNode = (ModifierLocalNode) modifierLocalReader;
                                    // A reader is collected only when its listener is a
                                    // ModifierLocalListener and its keys include key; the set
                                    // drops duplicates.
                                    if ((modifierLocalNode.listener instanceof ModifierLocalListener) && modifierLocalNode.keys.contains(key)) {
                                        set.add(modifierLocalReader);
                                    }
                                }
                                // If this reader's fallback node provides key, the outer loop
                                // restarts without pushing this node's children, so nothing below
                                // it is visited.
                                if (modifierLocalReader.getFallbackNode().hasKey(key)) {
                                    continue loop1;
                                }
                            } else if ((next.kindSet & 32) != 0 && (next instanceof DelegatingNode)) {
                                int i2 = 0;
                                for (LayoutNode layoutNode5 = ((DelegatingNode) next).head; layoutNode5 != null; layoutNode5 = layoutNode5.child) {
                                    if ((layoutNode5.kindSet & 32) != 0) {
                                        i2++;
                                        if (i2 == 1) {
                                            next = layoutNode5;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new LayoutNode[16]);
                                            }
                                            if (next != null) {
                                                mutableVector.add(next);
                                                next = null;
                                            }
                                            mutableVector.add(layoutNode5);
                                        }
                                    }
                                }
                                // Exactly one match means it is scanned directly without touching
                                // the vector.
                                if (i2 == 1) {
                                    continue;
                                }
                            }
                            // Otherwise the scan continues with the next pending delegate from the
                            // local vector, if there is one.
                            next = NodeChain.popOrNull(mutableVector);
                        }
                    }
                }
            }
            // Pushes this node's children so they are scanned on later passes.
            NodeChain.pushChildren(layoutNodes, layoutNode3);
        }
    }

    public final void invalidateAll() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // Builds task kind 6 around this manager and adds it only if the frame task list holds no
        // equal entry.
        InvalidateTask invalidateTask = new InvalidateTask(6, this);
        HostPresenterTask hostPresenterTask = this.owner.frameTasks;
        if (hostPresenterTask.indexOf(invalidateTask) >= 0) {
            return;
        }
        hostPresenterTask.add(invalidateTask);
    }
}
