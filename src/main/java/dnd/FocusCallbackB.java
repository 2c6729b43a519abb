/*
 * Draws DndBody when classId is 0 and DndPanel otherwise, using the stored DndUiState and callback
 * with the composer passed to invoke. Unlike FocusCallbackA, it keeps the changed int from its
 * constructor and folds it into the flags it passes on, then returns z_2.a.
 */
package dnd;

import app.androidlink.dnd.ui.ModeScreens;

import gg.c_2;
import gg.e_2;

import qf.z_2;

import x0.b_2;
import x0.r_2;

public final class FocusCallbackB implements e_2 {
    public final int classId;
    public final c_2 owner;
    public final DndUiState state;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 composer = (r_2) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // Bit 0 is forced on before the value goes to b_2.z: changed 4 becomes 5, while 5
                // stays 5.
                int i = b_2.z(this.changed | 1);
                ModeScreens.DndBody(this.state, this.owner, composer, i);
                break;
            default:
                int i2 = b_2.z(this.changed | 1);
                ModeScreens.DndPanel(this.state, this.owner, composer, i2);
                break;
        }
        return z_2.a;
    }

    public FocusCallbackB(DndUiState dndUiState, c_2 callback, int i, int i2) {
        this.classId = i2;
        this.state = dndUiState;
        this.owner = callback;
        this.changed = i;
    }
}
