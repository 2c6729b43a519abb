/*
 * Runs as a side effect to copy the newest saver, registry, key, value and inputs into a
 * SaveableHolder. It re-registers the holder when the registry object or the key has changed.
 */
package app.saveable

import app.functional.Action
import app.registry.RegistryEntry

class StateUpdater(
    @JvmField val holder: SaveableHolder,
    @JvmField val saver: Saver,
    @JvmField val registry: ValidatorFunction?,
    @JvmField val key: String,
    @JvmField val value: Any?,
    @JvmField val inputs: Array<Any?>
) : Action {
    override fun invoke(): Any? {
        var changed = false
        // Registries are compared by identity and keys by equality; only these two differences set
        // changed.
        if (holder.registry !== registry) {
            holder.registry = registry
            changed = true
        }
        if (holder.key != key) {
            holder.key = key
            changed = true
        }
        // The saver, value and inputs are always overwritten, but they never cause
        // re-registration.
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        // Re-register under the new registry or key
        val entry = holder.entry
        // A holder that was never registered stays unregistered here, even if its registry or key
        // changed.
        if (entry != null && changed) {
            (entry as RegistryEntry).unregister()
            holder.entry = null
            holder.register()
        }
        return Unit
    }
}
