/*
 * Stateless marker with one shared INSTANCE: any BrokenImage equals any other, hashes to one
 * constant and prints as Broken.
 */
package image;

// Singleton marker for broken content.
public final class BrokenImage {
    public static final BrokenImage INSTANCE = new BrokenImage();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof BrokenImage;
    }

    @Override
    public final int hashCode() {
        return 1571361796;
    }

    @Override
    public final String toString() {
        return "Broken";
    }
}
