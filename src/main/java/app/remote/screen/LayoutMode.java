/*
 * Three layout modes with ordinals Full 0, Compact 1 and Tight 2.
 */
package app.remote.screen;

public enum LayoutMode {
    Full,
    Compact,
    Tight
}
