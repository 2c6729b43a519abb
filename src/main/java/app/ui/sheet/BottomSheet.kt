package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * A modal bottom sheet that opens fully expanded. [onDismiss] runs when the user swipes it away or
 * taps outside; [dragHandle] is drawn at its top edge (an empty block draws none).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showBottomSheet(
    onDismiss: () -> Unit,
    dragHandle: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = dragHandle,
        content = content,
    )
}
