package editor

/** One edit to a text field's buffer: Compose's EditCommand under its R8 name. */
typealias EditCommand = androidx.compose.ui.text.input.EditCommand

/** A text field's input session: each edit the keyboard sends goes to [onEdit] (DispatchLambda kind 24). */
class EditSession(val onEdit: (EditCommand) -> Unit)
