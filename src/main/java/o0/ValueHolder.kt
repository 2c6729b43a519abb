package o0

/** One value, held for whoever was given the holder. */
class ValueHolder(@JvmField var value: Any? = null)
