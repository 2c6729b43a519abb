package app.db

/**
 * How this build was installed, as the link profile's `install` names it: from the store ("play")
 * or as a downloaded package ("apk").
 */
enum class Feature(val label: String) {
    Play("play"),
    Apk("apk");

    companion object {
        /** The install type named [label]; null for an unknown or missing name. */
        fun parse(label: String?): Feature? = entries.firstOrNull { it.label == label }
    }
}

/** The install type named [name], or null. */
fun findFeatureByName(name: String): Feature? = Feature.parse(name)
