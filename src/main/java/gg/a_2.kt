package gg

/** kotlin.jvm.functions.Function0 under its R8 name, as a bound function reference implements it. */
typealias a_2 = () -> Any?
