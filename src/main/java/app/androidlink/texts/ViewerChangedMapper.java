/*
 * Turns one Boolean switch change into a DeviceSettingsEvent.ViewerChanged and passes it to
 * onEvent. The event carries a copy of the stored viewer settings with one field replaced, and
 * caseIndex picks that field.
 */
package app.androidlink.texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.display2.ViewerSettings;

// 把单个开关的新值写入查看器设置副本，末位参数是未改动字段的掩码。
public final class ViewerChangedMapper implements Function1 {
	public final int caseIndex;
	public final Function1 onEvent;
	public final ViewerSettings settings;

	public ViewerChangedMapper(final int caseIndex, final Function1 onEvent, final ViewerSettings settings) {
		this.caseIndex = caseIndex;
		this.onEvent = onEvent;
		this.settings = settings;
	}

	@Override
	public final Object invoke(final Object o) {
		final Boolean value = (Boolean)o;
		switch (this.caseIndex) {
		// Mask 27 is 11011 in binary, and only bit 2 is clear. So just the third boolean takes the
		// new value, and the other fields, including the null fifth argument, keep their stored
		// values.
		default: {
			final boolean booleanValue = value;
			final DeviceSettingsEvent.ViewerChanged event = new DeviceSettingsEvent.ViewerChanged(ViewerSettings.copy$default(this.settings, false, false, booleanValue, false, null, 27));
			this.onEvent.invoke(event);
			return Unit.INSTANCE;
		}
		// Mask 30 (11110) clears only bit 0, so only the first boolean changes.
		case 0: {
			final boolean booleanValue2 = value;
			final DeviceSettingsEvent.ViewerChanged event2 = new DeviceSettingsEvent.ViewerChanged(ViewerSettings.copy$default(this.settings, booleanValue2, false, false, false, null, 30));
			this.onEvent.invoke(event2);
			return Unit.INSTANCE;
		}
		// Mask 29 (11101) clears only bit 1, so only the second boolean changes.
		case 1: {
			final boolean booleanValue3 = value;
			final DeviceSettingsEvent.ViewerChanged event3 = new DeviceSettingsEvent.ViewerChanged(ViewerSettings.copy$default(this.settings, false, booleanValue3, false, false, null, 29));
			this.onEvent.invoke(event3);
			return Unit.INSTANCE;
		}
		}
	}
}
