package app.db

import app.androidlink.strings.StringResourcesA
import org.jetbrains.compose.resources.StringResource

/** How a device is linked, shown as a chip beside its status; [Disabled] is a link turned off. */
enum class LinkKind(val label: Lazy<StringResource>) {
    Disabled(StringResourcesA.statusDisabled),
}
