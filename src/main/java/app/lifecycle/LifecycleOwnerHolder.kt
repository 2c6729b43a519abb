/*
 * Chooses the lifecycle-owner CompositionLocal once, when the object is first accessed. It prefers
 * the platform's own local, found by reflection when present and not deprecated. Otherwise it uses
 * a fresh local.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerHolder {
  val lifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = run {
    val androidCompositionLocals =
      run {
        var found: ProvidableCompositionLocal<LifecycleOwner>? = null
        try {
          // Without a class loader the lookup ends as null and the fallback is used.
          val loader: ClassLoader = LifecycleOwner::class.java.classLoader ?: return@run null
          val cls = loader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
          val method = cls.getMethod("getLocalLifecycleOwner")
          // The platform accessor is only used while it is not marked deprecated.
          if (method.annotations.none { it is Deprecated }) {
            val value = method.invoke(null)
            if (value is ProvidableCompositionLocal<*>) {
              @Suppress("UNCHECKED_CAST")
              found = value as ProvidableCompositionLocal<LifecycleOwner>
            }
          }
        } catch (
          @Suppress("TooGenericExceptionCaught") t: Throwable,
        ) {
          // Any failure in loading, method lookup or invocation is swallowed here and leads to the
          // fallback.
          found = null
        }
        found
      }

    // The fallback local fails only when it is read without an enclosing provider.
    androidCompositionLocals ?: staticCompositionLocalOf<LifecycleOwner> { error("No LifecycleOwner provided") }
  }
}
