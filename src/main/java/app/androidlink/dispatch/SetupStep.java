/*
 * Two setup stages, with Choose at ordinal 0 and Permissions at ordinal 1.
 */
package app.androidlink.dispatch;

public enum SetupStep {
    Choose,
    Permissions
}
