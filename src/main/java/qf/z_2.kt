package qf

/** kotlin.Unit under its R8 name. */
typealias z_2 = Unit

/** Unit.INSTANCE under its R8 name (z_2.a). */
val Unit.a: Unit get() = this
