/*
 * Foreground service that turns intent extras into a RingRequest and hands it to the ringer. It
 * posts the ring notification first. If there is no "id" extra it stops at once; otherwise it asks
 * to stop five seconds after handing off the request.
 */
package app.androidlink.find.adapters

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ServiceCompat
import app.androidlink.app.AndroidLinkApp
import app.db.Fingerprint
import notify.SaverWrapper
import app.androidlink.ringer.RingRequest

class RingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val name = intent?.getStringExtra("name") ?: ""
        val notification = SaverWrapper(this).buildRingNotification(name, (application as AndroidLinkApp).container().findFeature.ringConfig)
        runCatching {
            // If entering the foreground fails, the failure is ignored and the request is still
            // processed.
            ServiceCompat.startForeground(this, 9, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }
        val ring = intent?.let {
            val id = it.getStringExtra("id")
            // Without an id there is no request. A "from" value that Fingerprint rejects becomes
            // null instead of failing the request.
            if (id == null) null else RingRequest(
                id = id,
                from = it.getStringExtra("from")?.let { f -> runCatching { Fingerprint(f).hex }.getOrNull() },
                name = it.getStringExtra("name") ?: "",
            )
        }
        if (ring == null) {
            stopSelf(); return START_NOT_STICKY
        }
        (application as AndroidLinkApp).container().findFeature.ringer.handleRequest(ring)
        // stopSelf(startId) does nothing if a later start has arrived since, so a newer request
        // keeps the service alive.
        Handler(Looper.getMainLooper()).postDelayed({ stopSelf(startId) }, 5000)
        return START_NOT_STICKY
    }
}
