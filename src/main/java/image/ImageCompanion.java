/*
 * Companion whose serializer() always returns the shared WholeSerializer instance.
 */
package image;

import ch.a_2;

public final class ImageCompanion {
    public final a_2 serializer() {
        return WholeSerializer.INSTANCE;
    }
}
