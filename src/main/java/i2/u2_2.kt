/*
 * Keeps one animator-duration-scale flow per context in a locked map. The first call for a context
 * reads the global setting, seeds a state flow with it and registers an observer that rereads the
 * setting on each change. Later calls for that context get the same flow back.
 */
package i2

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The system's animator duration scale as a flow, one per application context (compose-ui's private getAnimationScaleFlowFor). */
object u2_2 {
    private val flows = HashMap<Context, StateFlow<Float>>()

    /**
     * The lock makes the lookup and the creation one step, so two threads asking for the same
     * context cannot register two observers.
     */
    fun a(context: Context): StateFlow<Float> = synchronized(flows) {
        flows.getOrPut(context) {
            val resolver = context.contentResolver
            // Falls back to 1 when the setting is absent.
            fun read() = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            val flow = MutableStateFlow(read())
            resolver.registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE), false,
                object : ContentObserver(Handler(Looper.getMainLooper())) {
                    // Runs on the main looper; selfChange is ignored and the value is read again.
                    override fun onChange(selfChange: Boolean) {
                        flow.value = read()
                    }
                },
            )
            flow
        }
    }
}
