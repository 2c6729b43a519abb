package platform

/** What a component registry (LinkServiceHelper kind 22) is kept for: the host that owns its components. */
interface ComponentHost {
    val name: String
}
