package focus

import collection.IdentitySet

/** Queues the focus targets and listeners to update on the next pass over [owner]'s focus. */
class FocusInvalidator(val owner: FocusOwner) {
    val focusTargets = IdentitySet()
    val eventListeners = IdentitySet()
    var scheduled = false
}
