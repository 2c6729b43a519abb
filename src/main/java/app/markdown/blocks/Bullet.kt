/*
 * Wraps one bullet item's text as a Block with value equality.
 */
package app.markdown.blocks

data class Bullet(override val text: String) : Block
