package prompts

/** One button of a prompt: its label and the event a tap on it sends (DispatchLambda kind 6). */
data class PromptAction(val label: String, val event: Any?)
