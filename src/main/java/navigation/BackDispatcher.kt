package navigation

/** androidx.activity's OnBackPressedDispatcher, under the name the R8 build gave it. */
typealias BackDispatcher = androidx.activity.OnBackPressedDispatcher
