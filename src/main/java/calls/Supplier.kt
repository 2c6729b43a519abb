package calls

/**
 * An address-book contact: all of its numbers, the favourite flag and an optional photo (a
 * Base64 JPEG of at most 96x96).
 */
@kotlinx.serialization.Serializable
data class Supplier(
    val id: Long,
    val name: String,
    val numbers: List<PhoneNumber>,
    val favorite: Boolean,
    val photo: String?,
)
