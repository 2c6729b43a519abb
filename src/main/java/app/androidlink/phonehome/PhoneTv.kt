/*
 * A value with an id and a name; equality compares both fields.
 */
package app.androidlink.phonehome

data class PhoneTv(val id: String, val name: String)
