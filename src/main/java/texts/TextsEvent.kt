package texts

/** The texts settings' events under the name the settings files import. */
typealias TextsEvent = app.androidlink.settings.ui.TextsEvent
