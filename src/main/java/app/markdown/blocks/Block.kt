package app.markdown.blocks

/**
 * One block of a legal document: a [Heading], a [Paragraph] or a [Bullet] item, each holding its
 * text with "**" markers for bold runs.
 */
sealed interface Block {
    val text: String
}
