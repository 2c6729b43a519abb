/*
 * A ConnectionState carrying the failure reason as text.
 */
package app.db

data class Failed(val reason: String) : ConnectionState
