package widgets

import render.RenderRoot
import render.RenderTransform
import scope.ScopeContext

/** A render tree bound to its values and its placement (DispatchLambda kind 2). */
class RenderBinding(val root: RenderRoot, val values: Map<Any?, Any?>, val transform: RenderTransform)

/** A value read within a scope. */
class ScopedValue(val scope: ScopeContext, val value: Any?)

/** A box holding a value that is swapped as a whole. */
class StateBox(var value: Any?)
