package com.google.android.gms.internal.measurement

/** Stands in for Firebase measurement's flag-store readiness check (not served): nothing to prepare here. */
object w4_2 {
    @JvmStatic
    fun a() = Unit
}
