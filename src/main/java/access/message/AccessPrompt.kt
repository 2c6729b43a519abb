package access.message

/**
 * The access state of a feature whose use first needs a phone access of [kind]: the prompt then
 * leads the user to that access (DispatchingReference picks the step by the kind's ordinal).
 */
data class AccessPrompt(val kind: AccessKind) : AccessState
