package calls

/** A phone number as stored, with its localized type label when there is one. */
@kotlinx.serialization.Serializable
data class PhoneNumber(
    val value: String,
    val label: String?,
)
