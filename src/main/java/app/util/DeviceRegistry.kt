package app.util

import java.util.concurrent.locks.ReentrantLock

/** The devices seen so far, by id; read under [lock]. */
class DeviceRegistry {
    val lock = ReentrantLock()
    val entries = HashMap<String, DeviceEntry>()
}

/** A device the registry holds. */
class DeviceEntry(val id: String, val name: String)
