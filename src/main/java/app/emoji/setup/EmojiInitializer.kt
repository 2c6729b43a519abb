package app.emoji.setup

import android.content.Context

/** Loads EmojiCompat's default emoji font in the background (DispatchTask kind 6), for [context]'s app. */
class EmojiInitializer(context: Context) {
    val context: Context = context.applicationContext ?: context
}
