package app.androidlink.app

import android.content.Context
import android.os.PowerManager

/** A partial wake lock that keeps the link running through short screen-off gaps. */
class KeepAlive(context: Context) {
    val lock: PowerManager.WakeLock = context.getSystemService(PowerManager::class.java)!!
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AndroidLink:keepAlive")
        .apply { setReferenceCounted(false) }

    fun acquire(timeoutMillis: Long) {
        lock.acquire(timeoutMillis)
    }

    fun release() {
        if (lock.isHeld) {
            lock.release()
        }
    }
}
