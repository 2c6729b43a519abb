package ug

import kotlinx.coroutines.flow.MutableStateFlow

/** The name a first-commit file gives kotlinx's MutableStateFlow; [z0_2] is the flow it is handed. */
interface x0_2<T> : MutableStateFlow<T>
