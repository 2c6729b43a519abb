@file:JvmName("ComponentsKt")
@file:JvmMultifileClass

package app.ui.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.icons.bannerIcon
import org.jetbrains.compose.resources.painterResource

// App banner
@Composable
fun Banner(modifier: Modifier?) {
    val icon = painterResource(bannerIcon)
    // A null content description marks the icon as decorative for accessibility services.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = (modifier ?: Modifier).size(20.dp),
        tint = MaterialTheme.colorScheme.primary,
    )
}
