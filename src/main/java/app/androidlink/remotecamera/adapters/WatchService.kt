package app.androidlink.remotecamera.adapters

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.androidlink.R
import app.androidlink.actions.TaskCoroutine
import camera.CameraInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the process in the foreground (types camera and microphone) while a viewer watches this
 * phone. Callers start it with startForegroundService and stop it with stopService; its notification
 * (id 12) names the viewer.
 */
class WatchService : Service() {
    private val scope = MainScope()
    private var naming: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val type = if (Build.VERSION.SDK_INT >= 30) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        } else {
            0
        }
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(null), type)
        // The viewer let in names the notification (TaskCoroutine kind 26, through ActionHandler kind 8), again after each start.
        naming?.cancel()
        naming = scope.launch { TaskCoroutine(this@WatchService, 26).invoke(null) }
        return START_NOT_STICKY
    }

    /** The ongoing notification; [info] names the viewer once it is known. */
    fun buildNotification(info: CameraInfo?): Notification {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.cameras_request_channel), NotificationManager.IMPORTANCE_LOW),
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_android_link_small)
            .setContentTitle(getString(R.string.camera_in_use))
            .setContentText(info?.name)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    companion object {
        const val NOTIFICATION_ID = 12
        const val CHANNEL_ID = "cameras-watch"
    }
}
