/*
 * Immutable result of a deletion: receipt id, completion time in milliseconds, pending list,
 * pushed count and emailed flag, with equality, hashing and text over all five. The pending list
 * is stored as passed, not copied, so later changes to that list show through this receipt.
 */
package app.androidlink.account;

import java.util.ArrayList;

/**
 * What a deletion reported back.
 */
public final class DeletionReceipt {
    public final String receiptId;
    public final long   completedAtMs;
    public final ArrayList    pending;
    public final int    pushed;
    public final boolean emailed;

    public DeletionReceipt(String receiptId, long completedAtMs, ArrayList pending, int pushed, boolean emailed) {
        this.receiptId = receiptId;
        this.completedAtMs = completedAtMs;
        this.pending = pending;
        this.pushed = pushed;
        this.emailed = emailed;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeletionReceipt) {
                DeletionReceipt deletionReceipt = (DeletionReceipt) obj;
                if (this.receiptId.equals(deletionReceipt.receiptId)) {
                    // Equal only when all five fields match; pending uses ArrayList.equals, so the
                    // same elements must appear in the same order.
                    if (this.completedAtMs == deletionReceipt.completedAtMs && this.pending.equals(deletionReceipt.pending) && this.pushed == deletionReceipt.pushed && this.emailed == deletionReceipt.emailed) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Expands to the usual 31-multiplier chain in field order: ((((id*31 + time)*31 +
        // pending)*31 + pushed)*31 + emailed).
        return Boolean.hashCode(this.emailed) + (Integer.hashCode(this.pushed) + (this.pending.hashCode() + (Long.hashCode(this.completedAtMs) + this.receiptId.hashCode() * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        return "DeletionReceipt(receiptId=" + this.receiptId + ", completedAtMs=" + this.completedAtMs + ", pending=" + this.pending + ", pushed=" + this.pushed + ", emailed=" + this.emailed + ")";
    }
}
