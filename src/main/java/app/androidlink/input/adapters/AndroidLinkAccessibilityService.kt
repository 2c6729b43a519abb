/*
 * The accessibility service ignores all accessibility events and exists to host window overlays
 * and touch dispatch. onServiceConnected creates both holders and the dispatcher before
 * registering the instance. onUnbind and onDestroy both call removeOverlays, so it must tolerate
 * running twice. Configuration changes are passed on to whatever listener is set.
 */
package app.androidlink.input.adapters

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.content.res.Configuration
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.androidlink.gesture.CursorView
import app.androidlink.gesture.FlowDefaults
import app.androidlink.gesture.GestureDispatcher
import app.androidlink.gesture.PillView
import app.androidlink.support.ConfigHolder

// Owns the cursor and nav overlays and the gesture dispatcher, and publishes
// itself in FlowDefaults.emptyStateFlow while connected.
class AndroidLinkAccessibilityService : AccessibilityService() {
    /**
     * These are set only in onServiceConnected, which is why removeOverlays checks isInitialized.
     */
    lateinit var overlay: ConfigHolder
    lateinit var nav: ConfigHolder
    lateinit var toucher: GestureDispatcher
    var configListener: (() -> Unit)? = null

    fun removeOverlays() {
        // The flow is cleared only while it still holds this instance, so another instance that
        // registered there is left in place.
        if (FlowDefaults.emptyStateFlow.value === this) {
            FlowDefaults.emptyStateFlow.value = null
        }
        if (::overlay.isInitialized) {
            overlay.let {
                if (it.resolved) {
                    // resolved is cleared before the view is removed, so a second call skips it.
                    // runCatching swallows any removeView failure.
                    it.resolved = false
                    runCatching {
                        (it.source as WindowManager).removeView(it.cachedValue as CursorView)
                    }
                }
            }
        }
        if (::nav.isInitialized) {
            nav.let {
                if (it.resolved) {
                    it.resolved = false
                    runCatching {
                        (it.source as WindowManager).removeView(it.cachedValue as PillView)
                    }
                }
            }
        }
    }

    override fun onServiceConnected() {
        overlay = ConfigHolder(this, 3)
        nav = ConfigHolder(this, 2)
        toucher = GestureDispatcher(this)
        // The instance registers only if the slot is empty, so an existing instance is not
        // replaced.
        FlowDefaults.emptyStateFlow.compareAndSet(null, this)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configListener?.invoke()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        removeOverlays()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        removeOverlays()
        super.onDestroy()
    }

}
