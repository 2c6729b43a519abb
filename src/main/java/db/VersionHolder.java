/*
 * Immutable holder of one int version, set once in the constructor.
 */
package db;

public final class VersionHolder {
    public final int version;

    public VersionHolder(int i) {
        this.version = i;
    }
}
