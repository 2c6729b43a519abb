package q

import androidx.compose.runtime.MutableState

/** What devicehome/ShareCoroutine's launchForLatest hands each newest value to, with its two states. */
fun interface c_2 {
    suspend fun apply(value: Any?, first: MutableState<Any?>, second: MutableState<Any?>)
}
