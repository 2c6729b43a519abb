/*
 * Wraps one SettingsStore reference, fixed at construction and never reassigned.
 */
package app.androidlink.webrtc;

import prefs.SettingsStore;

public final class ServiceHolder {
    public final SettingsStore value;

    public ServiceHolder(SettingsStore value) {
        this.value = value;
    }
}
