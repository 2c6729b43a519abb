package logging

import android.util.Log

/** Writes what it is given to the log, under its [kind] (the remote screen's drag start and end). */
class Logger2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        Log.d("AndroidLink", "$kind: $value")
    }
}
