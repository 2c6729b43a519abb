/*
 * Each invoke sends a DeviceSettingsEvent.SectionSelected for the stored section to the stored
 * callback, then returns Unit.
 */
package app.androidlink.texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.androidlink.settings.ui.DeviceSettingsEvent;

public final class SectionSelectedAction implements Function0 {

    // Selects which of the two lambda bodies invoke runs
    public final int kind;
    public final Function1 callback;
    public final SettingsSection section;

    /**
     * Arguments arrive in the order callback, section, kind, so the int comes last even though
     * kind is the first field.
     */
    public SectionSelectedAction(Function1 callback, SettingsSection settingsSection, int i) {
        this.kind = i;
        this.callback = callback;
        this.section = settingsSection;
    }

    @Override
    public final Object invoke() {
        // Both branches send the same event, so the value of kind never changes the outcome.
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
