/*
 * Lets a node read a modifier-local value by walking up the layout tree. findValue starts at the
 * node's coordinator parent and, owner by owner, scans each node with kind bit 32 and its
 * delegates for a reader whose fallback node provides the key, returning the first value found.
 * When the walk runs out of owners, the key's factory supplies the default.
 */
package app.modifier;

import app.androidlink.shared.CallMessage;
import app.androidlink.shared.DelegatingNode;
import app.androidlink.shared.LocalNode;
import app.androidlink.shared.NodeChain;
import app.androidlink.shared.NodeHead;
import checks.Checks;
import collection.MutableVector;
import com.google.android.gms.internal.measurement.qf_2;
import ui.LayoutNode;

public interface ModifierLocalReader extends ModifierLocalSource, LocalNode {
    /**
     * The default fallback provides no key, so a reader that does not override this is never
     * matched as a provider.
     */
    public default window.WindowSizeClass getFallbackNode() {
        return NoModifierLocal.instance;
    }

    // Searches the ancestors for a provider of key; falls back to the key's default.
    @Override
    default Object findValue(ModifierLocalKey key) {
        LayoutNode layoutNode = (LayoutNode) this;
        if (!layoutNode.coordinator.isAttached) {
            Checks.failPrecondition("ModifierLocal accessed from an unattached node");
        }
        if (!layoutNode.coordinator.isAttached) {
            Checks.fail("visitAncestors called on an unattached node");
        }
        LayoutNode layoutNode2 = layoutNode.coordinator.parent;
        CallMessage findOwner = NodeChain.findOwner(this);
        while (findOwner != null) {
            // Owner levels whose aggregateKindSet lacks bit 32 are skipped without walking their
            // nodes.
            if ((((LayoutNode) findOwner.state.g).aggregateKindSet & 32) != 0) {
                for (; layoutNode2 != null; layoutNode2 = layoutNode2.parent) {
                    if ((layoutNode2.kindSet & 32) != 0) {
                        LayoutNode next = layoutNode2;
                        MutableVector mutableVector = null;
                        while (next != null) {
                            if (next instanceof ModifierLocalReader) {
                                ModifierLocalReader modifierLocalReader = (ModifierLocalReader) next;
                                if (modifierLocalReader.getFallbackNode().hasKey(key)) {
                                    // The first match nearest the starting node wins, so an inner
                                    // provider hides outer ones with the same key.
                                    return modifierLocalReader.getFallbackNode().currentValue(key);
                                }
                            } else if ((next.kindSet & 32) != 0 && (next instanceof DelegatingNode)) {
                                // Same delegate expansion as visitSubtreeIf: one matching delegate
                                // is followed directly, and several are stacked on the local
                                // vector.
                                int i = 0;
                                for (LayoutNode layoutNode3 = ((DelegatingNode) next).head; layoutNode3 != null; layoutNode3 = layoutNode3.child) {
                                    if ((layoutNode3.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            next = layoutNode3;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new LayoutNode[16]);
                                            }
                                            if (next != null) {
                                                mutableVector.add(next);
                                                next = null;
                                            }
                                            mutableVector.add(layoutNode3);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            next = NodeChain.popOrNull(mutableVector);
                        }
                    }
                }
            }
            // Moves to the parent owner and resumes from its state's f node, or stops when there
            // is no parent or no state.
            findOwner = findOwner.getParent();
            qf_2 state;
            layoutNode2 = (findOwner == null || (state = findOwner.state) == null) ? null : (NodeHead) state.f;
        }
        // No provider was found, so the key's factory builds the default on every such call.
        return key.factory.invoke();
    }
}
