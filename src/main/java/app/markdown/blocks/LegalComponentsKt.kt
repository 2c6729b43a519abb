/*
 * Renders the legal documents as in-app text and dialogs. LinkedText searches a sentence for each
 * PolicyDocument's localized title and turns the first match into a clickable link. Clicking a
 * link stores that document in local state, which shows DocumentDialog hosting DocumentScreen.
 * DocumentScreen loads the document's blocks asynchronously and lays out a header, the title and a
 * scrolling body, where RenderItem draws each block. TermsAndPrivacyNotice and
 * TermsAndPrivacyLabel build their sentences from string resources that have both titles inserted,
 * so LinkedText always finds them.
 */
@file:JvmName("LegalComponentsKt")

package app.markdown.blocks

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.widgets.rememberClickHandler
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import app.markdown.blocks.LegalStrings as Strings
import theme.LocalAppColors
import theme.LocalAppShapes
import theme.LocalDimens
import theme.Sizes

/**
 * Defaults to false, so without a provider DocumentScreen shows the full top bar with the share
 * button. Being static, a new provided value recomposes the whole subtree beneath the provider.
 */
internal val LocalIsCompact = staticCompositionLocalOf { false }

@Composable
internal fun RenderItem(item: Block) {
    // Text between "**" markers is rendered bold
    val annotated = buildAnnotatedString {
        // Splitting on "**" puts the text between markers at odd indexes: "a **b** c" gives ["a ",
        // "b", " c"], and only index 1 is bold. An unmatched marker makes the rest of the text
        // bold: "a **b" gives ["a ", "b"].
        item.text.split("**").forEachIndexed { index, chunk ->
            if (chunk.isEmpty()) return@forEachIndexed
            if (index % 2 == 1) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(chunk)
                }
            } else {
                append(chunk)
            }
        }
    }

    // Heading gets extra top padding on top of the body column's spacing, which separates it from
    // the previous block.
    when (item) {
        is Heading -> Text(
            text = annotated,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = LocalDimens.current.spacingMedium)
        )

        is Paragraph -> Text(
            text = annotated,
            style = MaterialTheme.typography.bodyMedium
        )

        is Bullet -> Row(
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingMedium),
            verticalAlignment = Alignment.Top
        ) {
            // The bullet glyph is top-aligned, so it stays beside the first line when the item
            // text wraps.
            Text(
                text = "\u2022",
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(text = annotated, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
internal fun DocumentDialog(
    document: PolicyDocument,
    onDismiss: () -> Unit
) {
    // Turning off the platform default width lets DocumentScreen's own widthIn and heightIn caps
    // decide the dialog size.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            DocumentScreen(document = document, onClose = onDismiss, modifier = Modifier)
        }
    )
}

@Composable
internal fun DocumentScreen(
    document: PolicyDocument,
    onClose: () -> Unit,
    modifier: Modifier,
    isCompact: Boolean = LocalIsCompact.current
) {
    val dimens = LocalDimens.current
    val title = stringResource(document.titleRes)
    val uriHandler = LocalUriHandler.current
    // Starts as an empty list, so the header and title show before the body. Keying on document
    // relaunches the load, and cancels the old one, when a different document is passed.
    val blocks by produceState(initialValue = emptyList<Block>(), document) {
        value = document.loadBlocks()
    }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()

    Surface(
        modifier = modifier
            .widthIn(max = Sizes.dialogMaxWidth)
            .heightIn(max = Sizes.dialogMaxHeight)
            .semantics { paneTitle = title }
            .onPreviewKeyEvent { event ->
                // Прокрутка на страницу клавишами PageUp/PageDown
                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                // The step is the visible viewport height in pixels, so one PageDown or PageUp
                // moves by a full screen of content. Returning true consumes the key so no other
                // handler acts on it. Key-up events return false earlier and pass through.
                val step = scrollState.viewportSize.toFloat()
                when (event.key) {
                    Key.PageDown -> {
                        scope.launch { scrollState.animateScrollBy(step) }
                        true
                    }

                    Key.PageUp -> {
                        scope.launch { scrollState.animateScrollBy(-step) }
                        true
                    }

                    else -> false
                }
            },
        shape = LocalAppShapes.current.dialog,
        color = LocalAppColors.current.dialogBackground,
        contentColor = LocalAppColors.current.textPrimary
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Compact mode shows only the back button, tinted onBackground. The full mode puts
            // back and share in a row, tinted primary.
            if (isCompact) {
                // Компактный режим: только кнопка назад
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .padding(start = 8.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            } else {
                // Полная панель: назад и открыть документ
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onClose) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    // The weighted spacer takes the free width and pushes the share button to the
                    // row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Opens the document's shareUrl through the platform URI handler.
                    IconButton(onClick = { uriHandler.openUri(document.shareUrl) }) {
                        Icon(
                            imageVector = Icons.Filled.Share,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }

            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp),
                text = title,
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onBackground
            )

            // Weight 1 gives the body the height left after the header and title, so only the body
            // scrolls inside the height-capped Surface.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
            ) {
                blocks.forEach { RenderItem(it) }
            }
        }
    }
}

@Composable
internal fun LinkedText(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign
) {
    // A non-null value means the dialog is showing, and dismissing it resets the value to null.
    // Each LinkedText keeps its own value.
    var openedDocument by remember { mutableStateOf<PolicyDocument?>(null) }
    // Link clicks are routed through rememberClickHandler, which receives the clicked document.
    val onLinkClick = rememberClickHandler("link") { document: PolicyDocument -> openedDocument = document }

    val linkColor = MaterialTheme.colorScheme.primary
    val focusedTextColor = MaterialTheme.colorScheme.onPrimary
    val linkStyles = TextLinkStyles(
        style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
        focusedStyle = SpanStyle(color = focusedTextColor, background = linkColor),
        hoveredStyle = SpanStyle(background = linkColor.copy(alpha = 0.08f))
    )

    // Maps every PolicyDocument entry to its localized title. The map is rebuilt on each
    // composition.
    val documentTitles = PolicyDocument.entries.associateWith { stringResource(it.titleRes) }

    // Each document title found in the text becomes a link that opens that document
    val annotatedString = buildAnnotatedString {
        append(text)
        for ((document, title) in documentTitles) {
            // indexOf finds only the first occurrence, so later repeats of a title stay plain
            // text. A title that is absent gets no link.
            val start = text.indexOf(title)
            if (start >= 0) {
                // The link is tagged with the enum name and spans [start, start + title.length),
                // with the end exclusive. Clicking it sets openedDocument, which shows the dialog
                // below.
                addLink(
                    LinkAnnotation.Clickable(document.name, linkStyles) { onLinkClick(document) },
                    start,
                    start + title.length
                )
            }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        color = LocalAppColors.current.textSecondary,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodySmall
    )

    // The dialog is composed only while a document is selected, and it closes by clearing the
    // state.
    openedDocument?.let { document ->
        DocumentDialog(document = document, onDismiss = { openedDocument = null })
    }
}

@Composable
internal fun TermsAndPrivacyNotice(modifier: Modifier = Modifier, textAlign: TextAlign) {
    val terms = stringResource(PolicyDocument.Terms.titleRes)
    val privacy = stringResource(PolicyDocument.Privacy.titleRes)
    // The titles are passed as format arguments, so the text contains exactly the strings
    // LinkedText searches for. This text is not given a textAlign default, so callers must choose
    // one.
    val noticeText = stringResource(Strings.legalNotice, terms, privacy)

    LinkedText(
        text = noticeText,
        modifier = modifier,
        textAlign = textAlign
    )
}

@Composable
internal fun TermsAndPrivacyLabel(modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    val terms = stringResource(PolicyDocument.Terms.titleRes)
    val privacy = stringResource(PolicyDocument.Privacy.titleRes)
    // Builds the same way as the notice but uses the label resource, and defaults to start
    // alignment.
    val labelText = stringResource(Strings.legalLabel, terms, privacy)

    LinkedText(
        text = labelText,
        modifier = modifier,
        textAlign = textAlign
    )
}
