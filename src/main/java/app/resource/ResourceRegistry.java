/*
 * Holds a volatile closed flag, a lock object and an insertion-ordered map and set, plus a helper
 * that closes an AutoCloseable.
 */
package app.resource;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import androidx.annotation.Nullable;

import xe.d;

public final class ResourceRegistry {
    public volatile boolean closed;
    public final d lock = new d(2);
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();

    /** Closes the given resource, if any, rethrowing a failure as a RuntimeException. */
    public static void closeQuietly(@Nullable AutoCloseable t) {
        try {
            // A null resource is skipped; any checked failure is rethrown wrapped, so callers need
            // not declare it.
            if (t != null)
                e5.a_2.t(t);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
