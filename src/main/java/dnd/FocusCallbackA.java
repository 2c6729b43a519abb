package dnd;

import app.androidlink.dnd.ui.ModeScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that renders a DND screen. classId 0 calls DndScreen and any other value
 * calls DndContent, each with the stored state and owner.
 */
public final class FocusCallbackA implements Function2 {
    public final int classId;
    public final Function1 owner;
    public final DndUiState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer, or the casts throw
        // before any screen call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.classId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ModeScreens.DndScreen(this.state, this.owner, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ModeScreens.DndContent(this.state, this.owner, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }

    public FocusCallbackA(DndUiState dndUiState, Function1 callback, int i, int i2) {
        this.classId = i2;
        this.state = dndUiState;
        this.owner = callback;
    }
}
