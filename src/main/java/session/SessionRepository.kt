package session

/**
 * The synced devices' sessions (handlers/ActionHandler kind 3): the task running now, a reset asked
 * for ([needsReset]) that [clearSession] does, and each device synced under its [KeyBinding].
 */
class SessionRepository {
    var currentTask: DeviceSyncTask? = null
    var needsReset = false
    val synced = LinkedHashMap<String, KeyBinding>()

    fun clearSession() = synced.clear()

    fun syncDevice(id: String, binding: KeyBinding) {
        synced[id] = binding
    }
}
