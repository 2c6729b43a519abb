package collection

/** androidx.collection's MutableScatterSet, under the name the R8 build gave it. */
typealias IdentitySet = androidx.collection.MutableScatterSet<Any?>
