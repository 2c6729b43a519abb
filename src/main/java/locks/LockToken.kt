package locks

/** An object only held as a monitor: a helper synchronizes on it. */
class LockToken(@JvmField val id: Int)
