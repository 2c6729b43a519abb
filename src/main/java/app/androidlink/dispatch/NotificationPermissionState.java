/*
 * Three states a notification permission can take: Granted, Ask or Skipped.
 */
package app.androidlink.dispatch;

public enum NotificationPermissionState {
    Granted,
    Ask,
    Skipped
}
