/*
 * Wraps one paragraph's text as a Block with value equality.
 */
package app.markdown.blocks

data class Paragraph(override val text: String) : Block
