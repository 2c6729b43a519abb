package app.disclosure

/**
 * One thing a row of the permissions overview stands for: a phone or Mac permission, a feature of
 * a linked device, a linked Mac, or the device's notifications or battery entry.
 */
interface PermissionEntry
