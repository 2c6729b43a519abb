/*
 * Holds one process-wide, insertion-ordered set in a static field, on an abstract class that
 * cannot be instantiated directly.
 */
package app.resume;

import java.util.LinkedHashSet;

public abstract class PendingRegistry {
    public static final LinkedHashSet registry = new LinkedHashSet<>();
}
