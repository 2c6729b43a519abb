package support

/**
 * Stands in for an R8-merged datatransport Dagger module factory (core/LinkServiceHelper kind 1: kind 17
 * and 18; kind 14's span factory): no served class has this kind-switched shape.
 */
class ModuleFactory(val kind: Int)
