package app.androidlink.gesture

import android.accessibilityservice.AccessibilityService

/**
 * Sends touch gestures into the phone through the connected accessibility [service]
 * (it needs `canPerformGestures`); the service makes one on connect.
 */
class GestureDispatcher(val service: AccessibilityService)
