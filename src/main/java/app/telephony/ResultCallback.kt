package app.telephony

/** The task a started intent completes once handled (play-services-tasks' TaskCompletionSource). */
typealias ResultCallback = com.google.android.gms.tasks.TaskCompletionSource<Void?>
