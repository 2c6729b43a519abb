package textmodel

/** Text typed into a field (text, new cursor position), under the name the R8 build gave it. */
typealias TextInput = androidx.compose.ui.text.input.CommitTextCommand
