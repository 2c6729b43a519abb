/*
 * Handles a click on a device row: it resets the ToggleState first, then sends an event carrying
 * the row's id to onEvent. caseIndex 0 sends ConnectMac and any other value sends ForgetMac.
 */
package app.androidlink.texts;

import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.ui.widgets.ToggleState;

public final class ConnectForgetHandler implements kotlin.jvm.functions.Function0 {
	public final int caseIndex;
	public final ToggleState device;
	public final kotlin.jvm.functions.Function1 onEvent;
	public final settingsui.MacRow item;

	public ConnectForgetHandler(final ToggleState device, final kotlin.jvm.functions.Function1 onEvent, final settingsui.MacRow item, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.device = device;
		this.onEvent = onEvent;
		this.item = item;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
		default: {
			// Both branches reset the toggle before the event goes out.
			this.device.reset();
			final DeviceSettingsEvent.ForgetMac event = new DeviceSettingsEvent.ForgetMac(this.item.id);
			this.onEvent.invoke(event);
			return kotlin.Unit.INSTANCE;
		}
		case 0: {
			this.device.reset();
			final DeviceSettingsEvent.ConnectMac event2 = new DeviceSettingsEvent.ConnectMac(this.item.id);
			this.onEvent.invoke(event2);
			return kotlin.Unit.INSTANCE;
		}
		}
	}
}
