package app.androidlink.link

import app.db.Tagged

/** A signal taken out of its sealed form, with the counter and send time it carried. */
data class Opened(val signal: Tagged, val counter: Long, val timestampMs: Long)
