package text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange

/** A link annotation with its range in the text: Compose's AnnotatedString.Range. */
typealias AnnotatedItem = AnnotatedString.Range<*>

/** A link in a text: Compose's LinkAnnotation. */
typealias LinkTarget = LinkAnnotation

/** A link that opens a URL: Compose's LinkAnnotation.Url. */
typealias UrlTarget = LinkAnnotation.Url

/** A link that only calls its listener: Compose's LinkAnnotation.Clickable. */
typealias ClickTarget = LinkAnnotation.Clickable

/** A span's style: Compose's SpanStyle. */
typealias StyleSpec = SpanStyle

/** Comparisons of text ranges (Compose's TextRange, a packed value). */
object TextRanges {
    fun equal(a: TextRange, b: TextRange): Boolean = a == b
}
