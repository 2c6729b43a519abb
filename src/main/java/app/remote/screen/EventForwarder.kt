/*
 * Turns a one-argument callback into an event for target. The kind number picks which event is
 * built from the argument, and the argument is cast to the type that event needs.
 */
package app.remote.screen

import app.androidlink.dnd.ui.DndEvent
import app.androidlink.remote.ui.RemoteScreenEvent
import app.input.InputMode
import app.input.KeyCode
import app.androidlink.mac.KeyboardChoice

class EventForwarder<T>(val target: (Any) -> Unit, val kind: Int) :
    (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            0 -> target(RemoteScreenEvent.TabMoved(p1 as Float))
            1 -> target(RemoteScreenEvent.ChooseKeyboard(p1 as KeyboardChoice))
            2 -> target(RemoteScreenEvent.MacKeyPressed(p1 as KeyCode))
            3 -> target(RemoteScreenEvent.TabMoved(p1 as Float))
            4 -> target(RemoteScreenEvent.Dismiss)
            // Any Int other than 0 selects Mouse. An argument of the wrong type throws
            // ClassCastException here, as it does in every other branch.
            5 -> target(if ((p1 as Int) == 0) InputMode.Trackpad else InputMode.Mouse)
            6 -> target(DndEvent.SyncChanged(p1 as Boolean))
            7 -> target(DndEvent.LetOther(p1 as Boolean))
            else -> target(DndEvent.ChangeOther(p1 as Boolean))
        }
    }
}
