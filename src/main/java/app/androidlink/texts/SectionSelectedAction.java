package app.androidlink.texts;

import app.androidlink.settings.ui.DeviceSettingsEvent;
import core.Unit;
import functions.Action;
import functions.Callback;

/**
 * Sends a SectionSelected event carrying the captured section to the callback. Both kind values
 * run the same body, so kind doesn't change what is sent.
 */
public final class SectionSelectedAction implements Action {

    // Selects which of the two lambda bodies invoke runs
    public final int kind;
    public final Callback callback;
    public final SettingsSection section;

    public SectionSelectedAction(Callback callback, SettingsSection settingsSection, int i) {
        this.kind = i;
        this.callback = callback;
        this.section = settingsSection;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(new DeviceSettingsEvent.SectionSelected(this.section));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new DeviceSettingsEvent.SectionSelected(this.section));
                return Unit.INSTANCE;
        }
    }
}
