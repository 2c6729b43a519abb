package app.androidlink.link.adapters

import app.androidlink.link.LinkHost
import app.db.MacLink
import kotlinx.coroutines.flow.StateFlow

/** Each paired Mac with its link state, as the link service's notification sums them up. */
val LinkHost.transportStates: StateFlow<List<MacLink>> get() = inbound
