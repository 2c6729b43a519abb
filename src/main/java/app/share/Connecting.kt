/*
 * Share phase while a connection to the target named by to is made.
 */
package app.share

data class Connecting(val to: String) : ShareSelection
