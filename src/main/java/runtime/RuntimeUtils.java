package runtime;

/** Compose runtime helpers the restart lambdas call: the changed flags handed back to their composable. */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return ChangedFlags.update(flags);
    }
}
