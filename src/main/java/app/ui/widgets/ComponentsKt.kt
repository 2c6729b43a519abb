/*
 * Shared Compose building blocks for settings screens: a square label, an icon badge, a full-width
 * settings row, a titled row built on it, and a divider. The row reads spacing and height from
 * LocalExpandSpec, colors from LocalColorSchemeState and an optional shape from LocalRowShape, so
 * a value provided higher in the tree restyles every row below it. The JvmMultifileClass
 * annotation lets other files add to the same ComponentsKt facade class.
 */
@file:JvmName("ComponentsKt")
@file:JvmMultifileClass

package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ContentSpacing
import app.ui.theme.LocalColorSchemeState
import app.ui.theme.LocalExpandSpec
import app.ui.theme.LocalRowShape
import app.ui.theme.ThemeDimens
import app.ui.theme.RowItemSpacing
import app.ui.theme.rowSurface

/**
 * Both StatusLabel and IconBadge pass this to Modifier.size, giving a 40 by 40 dp surface by
 * default.
 */
val defaultSize = 40.dp

// Contrast label
@Composable
fun StatusLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primaryContainer,
    contentColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    size: Dp = defaultSize,
) {
    // The size is applied after the caller's modifier, so any padding the caller added sits
    // outside the fixed size; the shape is not a parameter here.
    Surface(
        modifier = modifier.size(size),
        shape = ThemeDimens.gradientStop,
        color = color,
        contentColor = contentColor,
    ) {
        Text(text)
    }
}

// Small box icon, set padding directly on the icon itself
@Composable
@JvmName("IconBadge")
fun IconBadge(
    icon: Painter,
    modifier: Modifier = Modifier,
    color: Color = LocalColorSchemeState.current.badgeBackground,
    contentColor: Color = LocalColorSchemeState.current.badgeContent,
    size: Dp = defaultSize,
    padding: Dp = 8.dp,
    shape: androidx.compose.ui.graphics.Shape = ThemeDimens.spacingXLarge,
) {
    // Unlike StatusLabel, the shape can be overridden; it defaults to the same ThemeDimens value
    // SettingsRow falls back to.
    Surface(
        modifier = modifier.size(size),
        shape = shape,
        color = color,
        contentColor = contentColor,
    ) {
        // Padding is inside the fixed-size surface, so it shrinks the icon instead of growing the
        // badge: 40 dp minus 8 dp on each side leaves 24 dp.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.padding(padding))
    }
}

// Generic settings row block
@Composable
fun SettingsRow(
    modifier: Modifier = Modifier,
    active: Boolean = false,
    onClick: (() -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Spacing and minimum height come from this spec.
    val theme = LocalExpandSpec.current
    val rowModifier = modifier
        .fillMaxWidth()
        .heightIn(min = theme.minRowHeight)

    // A shape provided by the surrounding group wins over the theme default
    val shape = LocalRowShape.current ?: ThemeDimens.spacingXLarge
    val horizontalPadding = theme.horizontalPadding
    val verticalPadding = theme.verticalPadding

    // Only rows given an onClick become clickable; the callback goes through rememberClickHandler
    // with the key "row" first.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(onClick = rememberClickHandler("row", onClick))
    } else {
        Modifier
    }

    val background = if (active) LocalColorSchemeState.current.activeRow else Color.Unspecified

    Row(
        modifier = rowModifier.rowSurface(shape, horizontalPadding, verticalPadding, clickModifier, background),
        horizontalArrangement = Arrangement.spacedBy(RowItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke()

        // Weight 1f gives the text column whatever width leading and trailing leave, which pushes
        // trailing to the far end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ContentSpacing),
        ) {
            content()
        }

        trailing?.invoke()
    }
}

// Settings row with a title and an optional description
@Composable
fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    active: Boolean = false,
    onClick: (() -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Arguments are positional, so their order must match SettingsRow's parameters; trailing is
    // always passed because SettingsRow gives it no default.
    SettingsRow(modifier, active, onClick, leading, trailing) {
        Text(title)
        if (description != null)
            Text(description)
    }
}

// Simple divider
@Composable
fun Divider(modifier: Modifier = Modifier) {
    // Uses the same horizontal padding SettingsRow hands to rowSurface, so the line's ends align
    // with row content.
    val horizontalPadding = LocalExpandSpec.current.horizontalPadding

    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .height(1.dp)
            .background(LocalColorSchemeState.current.divider, RectangleShape)
    )
}
