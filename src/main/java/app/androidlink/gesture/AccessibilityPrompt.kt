package app.androidlink.gesture

import kotlinx.coroutines.flow.MutableStateFlow

/** The offer to turn on the pointer's accessibility service: its open tap goes to the system page, [dismiss] closes it (ActionAdapter kinds 7, 8, 13, 14). */
class AccessibilityPrompt(val context: android.content.Context) {
    val shown = MutableStateFlow(true)

    fun dismiss() {
        shown.value = false
    }
}
