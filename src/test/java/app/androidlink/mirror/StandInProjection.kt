package app.androidlink.mirror

import android.app.ActivityOptions
import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjectionManager

/**
 * The system's screen-capture grant, as the consent dialog returns it (Robolectric has no projection
 * service): MediaProjectionManager reads the token from [result]; stopping it tells the app, as the
 * system does.
 */
class StandInProjection : IMediaProjection.Stub() {
    private var callback: IMediaProjectionCallback? = null

    fun result(): Intent = Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, asBinder())

    override fun start(callback: IMediaProjectionCallback?) {
        this.callback = callback
    }

    override fun stop() {
        callback?.onStop()
    }

    override fun canProjectAudio() = false
    override fun canProjectVideo() = true
    override fun canProjectSecureVideo() = false
    override fun applyVirtualDisplayFlags(flags: Int) = flags
    override fun registerCallback(callback: IMediaProjectionCallback?) = Unit
    override fun unregisterCallback(callback: IMediaProjectionCallback?) = Unit
    override fun getLaunchCookie(): ActivityOptions.LaunchCookie? = null
    override fun setLaunchCookie(cookie: ActivityOptions.LaunchCookie?) = Unit
    override fun getTaskId() = -1
    override fun setTaskId(id: Int) = Unit
    override fun isValid() = true
    override fun notifyVirtualDisplayCreated(displayId: Int) = Unit
}
