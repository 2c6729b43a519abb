/*
 * Wraps a Tagged value as a SignalSource, exposing it as signal.
 */
package app.androidlink.link

import app.db.Tagged

class SignalAdapter(
    val signal: Tagged,
) : SignalSource
