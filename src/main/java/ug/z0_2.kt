package ug

import kotlinx.coroutines.flow.MutableStateFlow

/** The name a first-commit file gives kotlinx's StateFlowImpl: [k] is its updateState, which sets [update] when the value is [expect] (null: whatever it is). */
class z0_2<T>(private val flow: MutableStateFlow<T>) : x0_2<T>, MutableStateFlow<T> by flow {
    @Suppress("UNCHECKED_CAST")
    fun k(expect: Any?, update: T): Boolean = if (expect == null) { flow.value = update; true } else flow.compareAndSet(expect as T, update)
}
