/*
 * Shows an account action in a dialog and supplies small setting widgets. AccountActionDialog
 * wraps AccountStateContent in a Compose Dialog. AccountStateContent picks a title, leading,
 * trailing and content slot for the current AccountState and hands them to ThemedLabel, which
 * draws them on a themed Surface. SettingItem and HighlightedText show a title with a selectable
 * subtitle. ToggleOption draws a full-width clickable row that flips a checkbox.
 */
package app.androidlink.account.ui

import account.AccountEvent
import app.androidlink.account2.AccountLambda
import app.androidlink.account2.AccountState
import account.ComposableLambdaHolder
import app.androidlink.link.ActionTask
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.window.Dialog
import app.androidlink.account2.DialogContentLambda
import layouts.DialogBody
import org.jetbrains.compose.resources.stringResource
import prompts.ConnectedPrompt
import strings.CommonStrings
import strings.ExtraStrings
import app.ui.theme.Dimens
import theme.LocalColors
import theme.LocalShapes
import theme.LocalSpacing
import theme.withShape
import widgets.pressable

@Composable
fun AccountActionDialog(content: AccountState, onEvent: (AccountEvent) -> Unit) {
    // Remembered with content and onEvent as keys, so the dismiss handler is rebuilt only when one
    // of them changes and is reused across other recompositions.
    val dismissAction = remember(content, onEvent) {
        ActionTask(23, content, onEvent)
    }

    Dialog(
        onDismissRequest = dismissAction,
        properties = i3.r_2(5)
    ) {
        // No modifier is passed, so the content uses the default Modifier inside the dialog
        // window.
        AccountStateContent(state = content, onEvent = onEvent)
    }
}

@Composable
fun AccountStateContent(
    state: AccountState,
    onEvent: (AccountEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once and shared by the Loading, Confirm and Error branches; Empty and Success pass
    // null, so ThemedLabel gets no trailing slot for them.
    val trailing = DialogContentLambda(onEvent, 2)
    // Loading, Empty and Confirm are matched by equality, while Error and Success are matched by
    // type because their instances are passed on to AccountLambda.
    when (state) {
        AccountState.Loading -> {
            // Remembered inside this branch, so the flag starts at false each time the state
            // becomes Loading. ConnectedPrompt and the content slot get the same state object, so
            // they share one flag.
            val visibleState = remember { mutableStateOf(false) }
            ThemedLabel(
                text = stringResource(CommonStrings.defaultTitle),
                leading = ConnectedPrompt(onEvent, visibleState),
                modifier = modifier,
                trailing = trailing,
                content = s0.k_2(visibleState, 1)
            )
        }
        // Every slot is a fixed lambda and nothing here receives onEvent, so this state cannot
        // send events from its own slots.
        AccountState.Empty -> {
            ThemedLabel(
                text = stringResource(CommonStrings.defaultTitle),
                leading = ComposableLambdaHolder.emptyLeading,
                modifier = modifier,
                trailing = null,
                content = ComposableLambdaHolder.emptyContent
            )
        }
        AccountState.Confirm -> {
            ThemedLabel(
                text = stringResource(CommonStrings.confirmTitle),
                leading = DialogContentLambda(onEvent, 3),
                modifier = modifier,
                trailing = trailing,
                content = ComposableLambdaHolder.confirmContent
            )
        }
        is AccountState.Error -> {
            // The Error instance itself goes into the content lambda, so the shown content can
            // draw on that instance's data.
            ThemedLabel(
                text = stringResource(CommonStrings.errorTitle),
                leading = DialogContentLambda(onEvent, 4),
                modifier = modifier,
                trailing = trailing,
                content = AccountLambda(state, 1)
            )
        }
        is AccountState.Success -> {
            // Unlike the other branches, the title comes from ExtraStrings rather than
            // CommonStrings.
            ThemedLabel(
                text = stringResource(ExtraStrings.successTitle),
                leading = DialogContentLambda(onEvent, 5),
                modifier = modifier,
                trailing = null,
                content = AccountLambda(state, 0)
            )
        }
    }
}

@Composable
fun ThemedLabel(
    text: String,
    leading: @Composable () -> Unit,
    modifier: Modifier,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Read once and used twice: as the shadow elevation and as input to DialogBody.
    val spacing = LocalSpacing.current
    // The width cap is appended after the caller's modifier, so a wider caller size is still
    // limited to Dimens.dialogMaxWidth.
    Surface(
        modifier = modifier.widthIn(max = Dimens.dialogMaxWidth),
        shape = LocalShapes.current.dialog,
        color = LocalColors.current.surface,
        contentColor = LocalColors.current.onSurface,
        shadowElevation = spacing.gap,
        content = DialogBody(spacing, text, content, trailing, leading)
    )
}

@Composable
fun SettingItem(
    title: String,
    subtitle: String,
    enabled: Boolean = false
) {
    Column {
        Text(
            text = title,
            color = LocalColors.current.primary,
            style = MaterialTheme.typography.labelMedium
        )
        // Only the subtitle sits in a SelectionContainer, so the user can select its text but not
        // the title's.
        SelectionContainer {
            HighlightedText(text = subtitle, enabled = enabled)
        }
    }
}

@Composable
fun HighlightedText(
    text: String,
    enabled: Boolean = false
) {
    Text(
        text = text,
        color = if (enabled) {
            LocalColors.current.primary
        } else {
            LocalColors.current.onSurface
        },
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun ToggleOption(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val shape = LocalShapes.current.row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.rowHeight)
            .withShape(shape)
            .pressable(
                role = Role.Checkbox,
                onClick = remember(checked, onCheckedChange) { { onCheckedChange(!checked) } }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row handles clicks and semantics; the checkbox is only visual.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier
                .clearAndSetSemantics { }
                .padding(end = LocalSpacing.current.gap),
            colors = CheckboxDefaults.colors(checkedColor = LocalColors.current.accent)
        )
        // The label is a fixed string resource, so every ToggleOption shows the same text no
        // matter what it controls.
        Text(
            text = stringResource(CommonStrings.checkboxLabel),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
