package app.androidlink.texts

/** The keyboard page's try-out field: what was typed in it with the chosen keyboard. */
data class EditorUiState(val text: String)
