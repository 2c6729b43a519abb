package icons

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.androidlink.mac.KeyboardChoice
import app.designsystem.icons.RemoteIcons
import org.jetbrains.compose.resources.painterResource

/** A keyboard choice's mark: the keyboard icon for the phone's own keyboard, ⌘ for the Mac's. */
@Composable
fun ChoiceIcon(choice: KeyboardChoice, contentDescription: String?) {
    if (choice == KeyboardChoice.Mac) Text("\u2318")
    else Icon(painterResource(RemoteIcons.keyboardIcon), contentDescription)
}
