package app.androidlink.settings.ui

import androidx.compose.ui.unit.dp

/** From this width the settings screen lays out two panes. */
val TwoPaneMinWidth = 840.dp
