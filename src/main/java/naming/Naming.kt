package naming

import tracing.TraceId
import java.util.Locale

/** Lower case, with every run of characters other than letters, digits, '.' and '_' turned into one '_'. */
fun String.sanitizeName(): String =
    trim().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9._]+"), "_").trim('_')

/**
 * An analytics event or parameter name: letters, digits and '_' only, starting with a letter, at
 * most 40 characters.
 */
fun String.toFirebaseEventName(): String {
    val name = sanitizeName().replace('.', '_').replace(Regex("_+"), "_").trim('_')
    val start = if (name.firstOrNull()?.isLetter() == true) name else "e_$name"
    return start.take(40)
}

/** The text a value is logged as; null and blank values have none. */
fun Any?.toLabel(): String? = when (this) {
    null -> null
    is TraceId -> value
    is Enum<*> -> name
    is String -> takeIf { it.isNotBlank() }
    else -> toString().takeIf { it.isNotBlank() }
}
