package drawing

import functions.Callback

/** A drawing surface: each drawn frame goes to its [listeners]. */
class DrawTarget {
    val listeners = ArrayList<Callback>()

    fun draw(frame: Any?) {
        for (listener in listeners.toList()) listener(frame)
    }
}
