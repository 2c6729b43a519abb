/*
 * Runs one of two deferred actions, chosen by classId, each time it is invoked, and returns Unit
 * in both cases. The two constructor objects are only cast at invoke time, so a mismatched pair
 * fails then rather than at construction.
 */
package dnd;

import app.androidlink.dnd.ui.DndEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.collection.ScatterSet;

import kotlin.Unit;

import androidx.compose.runtime.ControlledComposition;

/**
 * With classId 0, sends owner a FixNote for the DndPermission in value. With any other classId,
 * hands each occupied element of the ScatterSet owner to the consumer.
 */
public final class FixNoteTask implements Function0 {
    /**
     * Selects the branch in invoke; owner and value must have the types that branch casts them to.
     */
    public final int classId;
    public final Object owner;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.owner).invoke(new DndEvent.FixNote((DndPermission) this.value));
                return Unit.INSTANCE;
            default:
                ScatterSet objectSet = (ScatterSet) this.owner;
                ControlledComposition consumer = (ControlledComposition) this.value;
                Object[] objArr = objectSet.elements;
                long[] jArr = objectSet.metadata;
                // Index of the last metadata word the loop reads; with fewer than two words it is
                // negative and nothing is visited.
                int lastIndex = jArr.length - 2;
                // Walks the control bytes and hands every occupied slot's element to the consumer
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long j = jArr[index];
                        // The masked value has the all-high-bits pattern only when every control
                        // byte in the word has its high bit set and its low bit clear, meaning no
                        // slot in the group is occupied, so the whole group is skipped.
                        if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                            // Before the last word, index - lastIndex is negative, so its
                            // complement is non-negative, >>> 31 gives 0 and count is 8. At index
                            // == lastIndex, ~0 is -1, >>> 31 gives 1 and count is 7.
                            int count = 8 - (~(index - lastIndex) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A control byte below 128 marks a full slot; its element sits at
                                // word index times 8 plus slot, so word 2, slot 3 is element 19.
                                if ((0xffL & j) < 128L) {
                                    consumer.recordWriteOf(objArr[(index << 3) + slot]);
                                }
                                j >>= 8;
                            }
                            // Only the last word yields a short count, so finishing it ends the
                            // scan.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public FixNoteTask(int i, Object obj, Object obj2) {
        this.classId = i;
        this.owner = obj;
        this.value = obj2;
    }
}
