package links

/** A tap on a link in a message: [url] is opened in the browser (DispatchLambda kind 26). */
data class LinkEvent(val url: String)
