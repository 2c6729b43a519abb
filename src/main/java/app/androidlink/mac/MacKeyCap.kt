package app.androidlink.mac

import app.input.KeyCode2

/**
 * One key of the Mac keyboard layout: the Mac key [code], its printed [label] and the
 * optional [shifted] and [option] faces.
 */
data class MacKeyCap(
    val code: Int,
    val label: String,
    val shifted: String? = null,
    val option: String? = null,
    val name: KeyCategory? = null,
    val kind: KeyKind = KeyKind.Key,
    val modifier: ModifierKey? = null,
    val letter: Boolean = false,
    val system: KeyCode2? = null,
)
