package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The indeterminate progress circle under the `common` package name: it draws app.ui.widgets' Spinner. */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier, size: Int = 40) = app.ui.widgets.Spinner(modifier, size)
