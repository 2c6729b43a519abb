package link

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.db.LinkPeer

/**
 * The linked devices to pick from, one row each in list order: a tap picks the device, a long
 * press asks for its other actions, and a row taking focus (keyboard, D-pad) selects it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceList(
    list: List<Any>,
    onItemClick: (Any) -> Unit,
    modifier: Modifier = Modifier,
    onItemLongClick: (Any) -> Unit = {},
    onItemSelected: (Any) -> Unit = {},
) {
    Column(modifier) {
        list.forEach { item ->
            Text(
                label(item),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth()
                    .onFocusChanged { if (it.isFocused) onItemSelected(item) }
                    .combinedClickable(role = Role.Button, onLongClick = { onItemLongClick(item) }) { onItemClick(item) }
                    .padding(horizontal = 12.dp, vertical = 14.dp),
            )
        }
    }
}

/** A row's words: a linked peer's name. */
private fun label(item: Any): String = (item as? LinkPeer)?.name ?: item.toString()
