package hosts

/** The window's dialog host: the disclosure shown before a system setting (AppContainer `disclosures`). */
typealias DialogHost = app.disclosure.gate.DisclosureState
