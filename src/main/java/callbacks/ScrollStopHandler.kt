package callbacks

import androidx.compose.ui.unit.Velocity

/** What a mouse-wheel scroll hands its last velocity to when it stops (the scrollable's fling), as VolumeFlingController's wheel kind takes it. */
typealias ScrollStopHandler = suspend (Velocity) -> Unit
