/*
 * Pairs a name with an email as an immutable value.
 */
package about

data class Author(val name: String, val email: String)
