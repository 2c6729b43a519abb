package evnoTix

/**
 * Groups two lists and three maps into one value with data-class equality and copy.
 */
data class Macs(
    val linked: List<*>,
    val links: List<*>,
    val batteries: Map<*, *>,
    val connections: Map<*, *>,
    val seen: Map<*, *>,
)
