package accessprompt

import access.AccessRequest
import access.message.AccessDecision

/**
 * What runs once the phone access a Mac's ask needed is granted (kind 0 the permission, 1 the
 * settings screen, 2 the system dialog): the ask is allowed once.
 */
class Action(private val vm: AccessPromptViewModel, private val request: AccessRequest, private val kind: Int) : () -> Unit {
    override fun invoke() {
        vm.decide(request, AccessDecision.Once)
    }
}
