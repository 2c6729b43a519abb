package app.androidlink.calllog

import calls.PhoneNumber

/** One row of the contacts phone query: a single number of a contact. [photo] is a URI. */
data class ContactRow(
    val id: Long,
    val name: String,
    val number: PhoneNumber,
    val favorite: Boolean,
    val photo: String?,
)
