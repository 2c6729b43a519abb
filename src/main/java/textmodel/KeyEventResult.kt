package textmodel

/** A text field's text and selection, under the name the R8 build gave it. */
typealias KeyEventResult = androidx.compose.ui.text.input.TextFieldValue
