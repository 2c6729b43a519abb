package scope

/** A named scope that values are read in; [parent] is the scope it sits in. */
class ScopeContext(val name: String, val parent: ScopeContext? = null)
