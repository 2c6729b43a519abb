/*
 * Holds two lists, one of items to send, one of events.
 */
package app.androidlink.link

data class Step(val send: List<Any?>, val events: List<Any?>)
