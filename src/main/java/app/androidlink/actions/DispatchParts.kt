package app.androidlink.actions

import widgets.ScopedValue

/** A controller: its [holder] keeps the scope it runs in now (a widgets.StateBox over a scope.ScopeContext). */
class Controller(val holder: ControllerHolder)

/** Holds a controller's [current] scope box; it is swapped when the controller moves scope. */
class ControllerHolder(var current: Any?)

/** The inputs a controller is bound with. */
class ControllerState(val values: Map<String, Any?>)

/** A controller bound to its inputs, with its outputs read in its current scope (DispatchLambda kind 0). */
class ControllerBinding(val controller: Controller, val state: ControllerState, val outputs: ScopedValue)

/** Where a touch gate reads the pointer's state now. */
fun interface PointerSource {
    fun current(): Any?
}

/**
 * Whether the remote view's touches drive the Mac ([enabled]); [update] keeps the input state that
 * stands when touches are switched off ([last]), read from [source].
 */
class TouchGate(val source: PointerSource) {
    var enabled = true
    var last: Any? = null
        private set

    fun update(state: Any?) {
        last = state
    }
}

/** A share's state (kind 18 reads it as the transfer's state: sessions.SessionEntry keeps it as its listener). */
val sessions.SessionEntry.state get() = listener
