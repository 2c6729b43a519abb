/*
 * Enumerates three scope values, Both, ThisOnly and OtherOnly; declaration order fixes their
 * ordinals.
 */
package app.model;

public enum SyncScope {
    Both,
    ThisOnly,
    OtherOnly
}
