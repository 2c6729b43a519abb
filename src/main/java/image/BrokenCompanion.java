/*
 * Companion whose serializer() always returns the shared PartSerializer instance.
 */
package image;

import ch.a_2;

public final class BrokenCompanion {
    public final a_2 serializer() {
        return PartSerializer.INSTANCE;
    }
}
