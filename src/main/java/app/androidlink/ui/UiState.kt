package app.androidlink.ui

/** A screen state holding the selected item's id (SemanticsDispatcher kind 4 sets it). */
data class UiState(val selection: String? = null)
