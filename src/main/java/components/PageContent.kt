package components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Where a page's data stands: loading, failed with a message, or ready to show. */
sealed interface PageState {
    data object Loading : PageState
    data class Failed(val message: String) : PageState
    data object Ready : PageState
}

/** A page: a spinner while loading, the message when it failed, [content] once ready. */
@Composable
fun PageContent(page: PageState, modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier) {
        when (page) {
            PageState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is PageState.Failed -> Text(page.message, Modifier.align(Alignment.Center))
            PageState.Ready -> content()
        }
    }
}
