package text

/** One value of a "name{a, b}" description, linked to the next. */
class ValueHolder(val kind: Int) {
    @JvmField
    var value: Any? = null

    @JvmField
    var next: ValueHolder? = null
}
