package richtext

import androidx.compose.ui.text.SpanStyle

/**
 * A link's style: the [style] it resolved to last, and the blocks that restyle it (each takes a
 * [StyleScope] and changes its style), run in order on every resolve (DispatchLambda kind 8).
 */
class LinkStyles(var style: SpanStyle?, val styleBlocks: List<(StyleScope) -> Unit>)

/** What a style block changes: [style], starting from the base style. */
class StyleScope(var style: SpanStyle?)
