package evnoTix

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import app.androidlink.app.ScreenNavigator
import navigation.Destination
import screens.Screen

/** Shows [destination]: notification access is the system's page, opened through the window's settings launcher. */
@Suppress("UNCHECKED_CAST")
fun ScreenNavigator.navigateTo(destination: Destination) = when (destination) {
    Destination.NotificationAccess ->
        (secondaryLauncher as ActivityResultLauncher<Intent>).launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    Destination.About -> navigateTo(Screen.About)
    Destination.Stats -> navigateTo(Screen.Stats)
}

/** Notifications to the Mac were turned on: the window asks for the permission to post them. */
@Suppress("UNCHECKED_CAST")
fun ScreenNavigator.onNotificationsEnabled() =
    (primaryLauncher as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
