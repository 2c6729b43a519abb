package ug

import kotlinx.coroutines.flow.SharingStarted

/** The name a first-commit file gives kotlinx's SharingStarted: [a] is Eagerly. */
object r0_2 {
    val a: SharingStarted = SharingStarted.Eagerly
}
