/*
 * Enumerates two device kinds, Mac and Phone; declaration order fixes their ordinals.
 */
package app.model;

public enum DeviceType {
    Mac,
    Phone
}
