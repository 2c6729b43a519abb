/*
 * Adapts a flow collector onto one method of a target object, so each emitted value goes straight
 * to that method. getFunctionDelegate describes the same target and method as a function
 * reference. equals and hashCode are based on that reference, so two adapters bound to the same
 * target and method compare as equal.
 */
package app.androidlink.actions2

import app.androidlink.gesture.GestureRecognizer
import app.input.InputMode
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import viewmodels.ShareViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * kind picks the target: 0 forwards to GestureRecognizer.setMode, 1 to
 * ShareViewModel.targetsChanged, and any other value to AtomicReference.set.
 */
class ReferenceAdapter(private val kind: Int, private val target: Any?) : FlowCollector<Any?>, FunctionAdapter {
	/**
	 * A new reference is built on every call, so equality depends on how the references compare,
	 * not on object identity.
	 */
	override fun getFunctionDelegate(): Function<*> = when (kind) {
		0 -> AdaptedFunctionReference(
			2, target as GestureRecognizer, GestureRecognizer::class.java, "setMode",
			"setMode(Lapp/input/InputMode;)V", 4
		)
		1 -> AdaptedFunctionReference(
			2, target as ShareViewModel, ShareViewModel::class.java, "targetsChanged",
			"targetsChanged(Ljava/util/List;)V", 4
		)
		else -> AdaptedFunctionReference(
			2, target as AtomicReference<*>, AtomicReference::class.java, "set",
			"set(Ljava/lang/Object;)V", 4
		)
	}

	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: Any?) {
		when (kind) {
			// Values are cast without a check to the parameter type of the method, so a value of
			// the wrong type fails with ClassCastException.
			0 -> (target as GestureRecognizer).setMode(value as InputMode)
			1 -> (target as ShareViewModel).targetsChanged(value as List<*>)
			else -> (target as AtomicReference<Any?>).set(value)
		}
	}

	override fun equals(other: Any?): Boolean =
		if (other is FlowCollector<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}

	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
