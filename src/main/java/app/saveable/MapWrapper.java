package app.saveable;

import java.util.List;
import java.util.Map;

/**
 * The saved states of a saveable state holder, by key: compose's SaveableStateHolderImpl, whose class
 * is private to the library, as strings/PermissionResourceSupplier's index 26 makes it.
 */
public final class MapWrapper {
    public final Map<Object, Map<String, List<Object>>> savedStates;

    public MapWrapper(Map<Object, Map<String, List<Object>>> savedStates) {
        this.savedStates = savedStates;
    }
}
