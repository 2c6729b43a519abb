package com.google.firebase.analytics

import android.content.Context
import com.google.android.gms.internal.measurement.MeasurementCore

/** Stands in for Google Analytics for Firebase (not served): one per process, its measurement core in [a]. */
class FirebaseAnalytics private constructor(@JvmField val a: MeasurementCore) {
    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics(MeasurementCore()).also { instance = it } }
    }
}
