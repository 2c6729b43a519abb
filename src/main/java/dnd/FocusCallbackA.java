/*
 * Draws one of two ModeScreens entries, chosen by classId, using the stored DndUiState and
 * callback together with the composer passed to invoke. The second argument is only cast to
 * Integer, and the call returns z_2.a.
 */
package dnd;

import app.androidlink.dnd.ui.ModeScreens;

import gg.c_2;
import gg.e_2;

import qf.z_2;

import x0.b_2;
import x0.r_2;

public final class FocusCallbackA implements e_2 {
    /**
     * 0 selects DndScreen; any other value selects DndContent.
     */
    public final int classId;
    public final c_2 owner;
    public final DndUiState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 composer = (r_2) obj;
        ((Integer) obj2).getClass();
        switch (this.classId) {
            case 0:
                int updateChangedFlags = b_2.z(1);
                ModeScreens.DndScreen(this.state, this.owner, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = b_2.z(1);
                ModeScreens.DndContent(this.state, this.owner, composer, updateChangedFlags2);
                break;
        }
        return z_2.a;
    }

    public FocusCallbackA(DndUiState dndUiState, c_2 callback, int i, int i2) {
        this.classId = i2;
        this.state = dndUiState;
        this.owner = callback;
    }
}
