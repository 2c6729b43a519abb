package app.androidlink.clipboard.adapters

import app.androidlink.app.AndroidLinkApp
import w4.AppComponents

/** The app's clipboard parts, as SendClipboardActivity asks for them. */
fun AndroidLinkApp.components(): AppComponents = container.clipComponents
