package app.markdown.blocks

import app.androidlink.strings.MacKeyStringProvider
import app.androidlink.strings.MacSettingsStrings
import org.jetbrains.compose.resources.StringResource

/** The legal notice and the legal links label, each with the Terms and Privacy titles. */
object LegalStrings {
    val legalNotice: StringResource get() = MacSettingsStrings(2).invoke() as StringResource
    val legalLabel: StringResource get() = MacKeyStringProvider(21).invoke() as StringResource
}
