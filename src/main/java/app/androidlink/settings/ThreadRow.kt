package app.androidlink.settings

/** A message thread with its date, message count and recipients. */
data class ThreadRow(val id: Long, val date: Long, val count: Int, val recipients: String)
