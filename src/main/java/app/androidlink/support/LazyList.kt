package app.androidlink.support

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

/** [content] as the one item of a lazy list that fills the screen and scrolls (ContentLambda kind 0 restarts it). */
@Composable
fun LazyListContent(content: @Composable () -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) { item { content() } }
}
