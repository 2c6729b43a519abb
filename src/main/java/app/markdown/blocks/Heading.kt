/*
 * Wraps one heading's text as a Block with value equality.
 */
package app.markdown.blocks

data class Heading(override val text: String) : Block
