package input

/** The state of the settings layout's keyboard try-out field (its editor panel). */
typealias InputUiState = app.androidlink.texts.EditorUiState
