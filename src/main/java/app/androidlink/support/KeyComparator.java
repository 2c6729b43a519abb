/*
 * Orders IndexedItem entries by a key that keySelector extracts from each item's value, comparing
 * the keys with CompareUtils.compareValues. Orders 0 and 1 compare first against second, and every
 * other order swaps the operands, which flips the sign of the result. select runs on both values
 * at every comparison, and nothing is cached.
 */
package app.androidlink.support;

import java.util.Comparator;

import actions.IndexedItem;

import compare.CompareUtils;

public final class KeyComparator implements Comparator {
    public final int order;
    public final PendingCallback keySelector;

    public KeyComparator(PendingCallback keySelector, int order) {
        this.order = order;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (order) {
            case 0:
                {
                    Object value = ((IndexedItem) first).value;
                    PendingCallback keySelector = this.keySelector;
                    return CompareUtils.compareValues(keySelector.select(value), keySelector.select(((IndexedItem) second).value));
                }
            case 1:
                {
                    Object value = ((IndexedItem) first).value;
                    PendingCallback keySelector = this.keySelector;
                    return CompareUtils.compareValues(keySelector.select(value), keySelector.select(((IndexedItem) second).value));
                }
            // Orders 2 and up compare in descending order.
            case 2:
                {
                    Object value = ((IndexedItem) second).value;
                    PendingCallback keySelector = this.keySelector;
                    // Example: keys 3 and 5 give compareValues(3, 5) under order 0, while order 2
                    // gives compareValues(5, 3) for the same pair, the opposite sign.
                    return CompareUtils.compareValues(keySelector.select(value), keySelector.select(((IndexedItem) first).value));
                }
            // Negative order values also reach this branch and sort descending.
            default:
                {
                    Object value = ((IndexedItem) second).value;
                    PendingCallback keySelector = this.keySelector;
                    return CompareUtils.compareValues(keySelector.select(value), keySelector.select(((IndexedItem) first).value));
                }
        }
    }
}
