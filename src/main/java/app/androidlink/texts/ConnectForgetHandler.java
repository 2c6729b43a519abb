package app.androidlink.texts;

import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.ui.widgets.ToggleState;

public final class ConnectForgetHandler implements gg.a_2 {
	public final int caseIndex;
	public final ToggleState device;
	public final gg.c_2 onEvent;
	public final LinkedMac item;

	public ConnectForgetHandler(final ToggleState device, final gg.c_2 onEvent, final LinkedMac item, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.device = device;
		this.onEvent = onEvent;
		this.item = item;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
		default: {
			this.device.reset();
			final DeviceSettingsEvent.ForgetMac event = new DeviceSettingsEvent.ForgetMac(this.item.id);
			this.onEvent.invoke(event);
			return qf.z_2.a;
		}
		case 0: {
			this.device.reset();
			final DeviceSettingsEvent.ConnectMac event2 = new DeviceSettingsEvent.ConnectMac(this.item.id);
			this.onEvent.invoke(event2);
			return qf.z_2.a;
		}
		}
	}
}
