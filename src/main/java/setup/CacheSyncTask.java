package setup;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A permission group's rows to publish (SuspendTask kind 8): [items] gives the rows, [enabled] whether the
 * group's permission is given, and [state] receives the status with the rows.
 */
public final class CacheSyncTask {
    public final Function0<?> items;
    public final MutableStateFlow<Object> state;
    public final Function0<Boolean> enabled;

    public CacheSyncTask(Function0<?> items, MutableStateFlow<Object> state, Function0<Boolean> enabled) {
        this.items = items;
        this.state = state;
        this.enabled = enabled;
    }
}
