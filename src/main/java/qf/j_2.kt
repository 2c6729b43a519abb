package qf

/** kotlin.Pair under its R8 name. */
typealias j_2<A, B> = Pair<A, B>
