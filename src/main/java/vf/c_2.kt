package vf

/** kotlin.coroutines.Continuation under its R8 name, as a suspend lambda's frame holds its completion. */
typealias c_2 = kotlin.coroutines.Continuation<Any?>
