/*
 * Builds a Macs from its five collections in the same order, callable as MacsFactory(...).
 */
package evnoTix

object MacsFactory {
    operator fun invoke(
        linked: List<*>,
        links: List<*>,
        batteries: Map<*, *>,
        connections: Map<*, *>,
        seen: Map<*, *>,
    ): Macs = Macs(linked, links, batteries, connections, seen)
}
