package app.markdown.blocks

import app.androidlink.strings.MacSettingsStrings
import app.androidlink.strings.SoundMediaStrings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The legal documents: their title, the web address they are shared from, and their text, a small
 * markdown file in the app's compose resources read into [Block]s.
 */
enum class PolicyDocument(private val title: () -> Any?, val shareUrl: String, private val file: String) {
    Terms(SoundMediaStrings(5), "https://website.example/terms", "terms.md"),
    Privacy(MacSettingsStrings(24), "https://website.example/privacy", "privacy.md");

    val titleRes: StringResource get() = title() as StringResource

    @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
    suspend fun loadBlocks(): List<Block> =
        parseBlocks(readResourceBytes("composeResources/app.androidlink.ui.resources/files/$file").decodeToString())
}

/**
 * Reads markdown into blocks: "#" lines are headings, "-" or "*" lines bullet items, and the other
 * lines, joined up to a blank line, paragraphs. Bold "**" markers stay in the text.
 */
fun parseBlocks(markdown: String): List<Block> {
    val blocks = mutableListOf<Block>()
    val paragraph = StringBuilder()
    fun endParagraph() {
        if (paragraph.isNotEmpty()) blocks += Paragraph(paragraph.toString())
        paragraph.clear()
    }
    for (raw in markdown.lines()) {
        val line = raw.trim()
        when {
            line.isEmpty() -> endParagraph()
            line.startsWith("#") -> { endParagraph(); blocks += Heading(line.trimStart('#').trim()) }
            line.startsWith("- ") || (line.startsWith("* ") && !line.startsWith("**")) -> { endParagraph(); blocks += Bullet(line.substring(2).trim()) }
            else -> { if (paragraph.isNotEmpty()) paragraph.append(' '); paragraph.append(line) }
        }
    }
    endParagraph()
    return blocks
}
