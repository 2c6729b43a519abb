package app.androidlink.texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.ui.widgets.ToggleState;

public final class ConnectForgetHandler implements Function0 {
	public final int caseIndex;
	public final ToggleState device;
	public final Function1 onEvent;
	public final LinkedMac item;

	public ConnectForgetHandler(final ToggleState device, final Function1 onEvent, final LinkedMac item, final int caseIndex) {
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
			final DeviceSettingsEvent.ForgetMac event = new DeviceSettingsEvent.ForgetMac(this.item.getId());
			this.onEvent.invoke(event);
			return Unit.INSTANCE;
		}
		case 0: {
			this.device.reset();
			final DeviceSettingsEvent.ConnectMac event2 = new DeviceSettingsEvent.ConnectMac(this.item.getId());
			this.onEvent.invoke(event2);
			return Unit.INSTANCE;
		}
		}
	}
}
