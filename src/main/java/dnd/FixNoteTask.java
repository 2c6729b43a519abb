package dnd;

import app.androidlink.dnd.ui.DndEvent;

import gg.a_2;
import gg.c_2;

import n.m0_2;

import qf.z_2;

import x0.x_2;

/**
 * With classId 0, sends owner a FixNote for the DndPermission in value. With any other classId,
 * hands each occupied element of the m0_2 owner to the consumer.
 */
public final class FixNoteTask implements a_2 {
    public final int classId;
    public final Object owner;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((c_2) this.owner).invoke(new DndEvent.FixNote((DndPermission) this.value));
                return z_2.a;
            default:
                m0_2 objectSet = (m0_2) this.owner;
                x_2 consumer = (x_2) this.value;
                Object[] objArr = objectSet.b;
                long[] jArr = objectSet.a;
                int lastIndex = jArr.length - 2;
                // Walks the control bytes and hands every occupied slot's element to the consumer
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long j = jArr[index];
                        // The constant equals 0x8080808080808080, so a word is skipped when every
                        // byte has its high bit set and its low bit clear.
                        if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                            // A word before lastIndex yields 8 slots and the last visited word
                            // yields 7. The final long of a is never read.
                            int count = 8 - (~(index - lastIndex) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A byte below 128 marks an occupied slot, whose element sits at
                                // index * 8 + slot.
                                if ((0xffL & j) < 128L) {
                                    consumer.A(objArr[(index << 3) + slot]);
                                }
                                j >>= 8;
                            }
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
                return z_2.a;
        }
    }

    public FixNoteTask(int i, Object obj, Object obj2) {
        this.classId = i;
        this.owner = obj;
        this.value = obj2;
    }
}
