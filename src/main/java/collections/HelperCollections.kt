package collections

/** A list that grows as items are added: androidx.collection's MutableObjectList. */
typealias GrowableList = androidx.collection.MutableObjectList<Any?>

/** A hash map without boxing of entries: androidx.collection's MutableScatterMap. */
typealias ObjectMap = androidx.collection.MutableScatterMap<Any?, Any?>
