package ug

import kotlinx.coroutines.flow.StateFlow

/** The name a first-commit file gives a read-only view of a state flow (kotlinx's ReadonlyStateFlow): [m] is the flow it shows. */
class j0_2<out T>(val m: StateFlow<T>) : StateFlow<T> by m
