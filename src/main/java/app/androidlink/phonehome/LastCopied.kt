/*
 * Pairs a text with its sentAgo, both kept as plain strings.
 */
package app.androidlink.phonehome

data class LastCopied(val text: String, val sentAgo: String)
