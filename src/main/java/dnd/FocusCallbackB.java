package dnd;

import app.androidlink.dnd.ui.ModeScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * classId 0 calls DndBody and any other value calls DndPanel. Each gets the stored state, the
 * owner and the changed flags with bit 0 forced on.
 */
public final class FocusCallbackB implements Function2 {
    public final int classId;
    public final Function1 owner;
    public final DndUiState state;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or unboxing throws before any screen
        // call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModeScreens.DndBody(this.state, this.owner, composer, i);
                break;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModeScreens.DndPanel(this.state, this.owner, composer, i2);
                break;
        }
        return Unit.INSTANCE;
    }

    public FocusCallbackB(DndUiState dndUiState, Function1 callback, int i, int i2) {
        this.classId = i2;
        this.state = dndUiState;
        this.owner = callback;
        this.changed = i;
    }
}
