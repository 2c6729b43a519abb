/*
 * Companion whose serializer() always returns the shared BeginSerializer instance.
 */
package image;

import ch.a_2;

public final class PngCompanion {
    public final a_2 serializer() {
        return BeginSerializer.INSTANCE;
    }
}
