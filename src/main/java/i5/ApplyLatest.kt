package i5

import androidx.compose.runtime.MutableState

/** Applies the newest value a channel gave to [target], which updates [first] and [second] from it. */
suspend fun applyLatest(value: Any?, target: q.c_2, first: MutableState<Any?>, second: MutableState<Any?>) {
    target.apply(value, first, second)
}
