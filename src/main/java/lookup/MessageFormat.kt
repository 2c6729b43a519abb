package lookup

/** Lookups in maps whatever their key type (R8 gathered the map reads here). */
object MessageFormat {
    /** The value kept under [key] in [map], or null. */
    @JvmStatic
    fun lookup(key: Any?, map: Map<*, *>): Any? = map[key]
}
