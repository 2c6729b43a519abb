package link

/** The state of the account the phone is linked through (the account presenter's), as the settings layout's page reads it. */
typealias LinkUiState = app.androidlink.account2.AccountModel
