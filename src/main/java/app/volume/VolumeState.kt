package app.volume

/** The kind of a Mac's sound output under the name the sound panel (qa.SoundPanelUi.statusColor) reads. */
typealias VolumeState = UiItem
