package input

/** A text field's text, selection and composition: Compose's TextFieldValue. */
typealias FieldValue = androidx.compose.ui.text.input.TextFieldValue
