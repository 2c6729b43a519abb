package locales

/** One locale of the system's list, as Compose text reads it. */
typealias LocaleEntry = androidx.compose.ui.text.intl.Locale

/** The system's locale list, as Compose text reads it. */
typealias LocaleSet = androidx.compose.ui.text.intl.LocaleList
