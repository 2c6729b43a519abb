package accessprompt

import access.AccessRequest
import access.message.AccessDecision
import access.message.AccessKind
import access.message.AccessPrompt
import app.androidlink.access.ui.AccessPromptEvent
import grants.AccessParts
import kotlinx.coroutines.flow.StateFlow

/**
 * The access prompt the window shows: the oldest Mac ask waiting ([prompt]), and the user's answer
 * to it ([onEvent], as DispatchingReference kind 4 handles it).
 */
class AccessPromptViewModel(val parts: AccessParts) {
    val requests: List<AccessRequest> get() = parts.prompts.value
    val prompt: StateFlow<AccessRequest?> = parts.prompt

    /** The request whose phone access [onKindRequested] went to get. */
    var pendingRequest: AccessRequest? = null
    var onKindRequested: (AccessKind) -> Unit = {}

    /** Asks for the camera, a settings screen or a system dialog; the action allows the ask after. */
    var onGrantRequest: ((() -> Unit) -> Unit)? = null
    var onSettingsRequest: ((() -> Unit) -> Unit)? = null
    var onDialogRequest: ((() -> Unit) -> Unit)? = null

    fun decide(request: AccessRequest, decision: AccessDecision) = parts.decide(request, decision)

    fun onEvent(event: AccessPromptEvent) {
        // With no request waiting, every prompt event is ignored.
        val request = requests.firstOrNull() ?: return
        when (event) {
            AccessPromptEvent.AllowOnce -> decide(request, AccessDecision.Once)
            AccessPromptEvent.AllowAlways -> decide(request, AccessDecision.Always)
            AccessPromptEvent.Continue -> {
                val prompt = request.state as? AccessPrompt
                // A request that needs no phone access first is a one-time grant.
                if (prompt == null) {
                    decide(request, AccessDecision.Once)
                } else {
                    pendingRequest = request
                    onKindRequested(prompt.kind)
                }
            }
            AccessPromptEvent.Deny -> decide(request, AccessDecision.Declined)
        }
    }
}
