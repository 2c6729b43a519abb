package gg

/** kotlin.jvm.functions.Function2 under its R8 name, as a suspend lambda's frame implements it. */
typealias e_2 = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
