package styled

import androidx.compose.ui.text.TextRange

/** Compares two selections, as the key handling asks before it reports a change. */
object KeyDispatcher {
    @JvmStatic
    fun sameRange(first: TextRange, second: TextRange): Boolean = first == second
}
