package app.ui.theme;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class OpenState {
    /**
     * The initial value is Boolean.FALSE, held in a mutable snapshot state.
     */
    public final MutableState<Boolean> isOpen = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
