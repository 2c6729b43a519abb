package app.ui.device

/** The screens the home's taps open (ActionAdapter kinds 11, 18 and 21): the window's screens. */
typealias Destination = screens.Screen
