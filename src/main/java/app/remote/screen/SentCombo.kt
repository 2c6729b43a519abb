/*
 * Holds a key cap together with the modifier keys sent along with it.
 */
package app.remote.screen

import app.androidlink.mac.MacKeyCap

data class SentCombo(
    val modifiers: List<app.androidlink.mac.ModifierKey>,
    val key: MacKeyCap,
)
