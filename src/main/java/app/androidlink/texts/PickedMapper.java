/*
 * Turns a picked index into an event. caseIndex 0 expects StatusCode entries and sends
 * StatsNumberSelected; any other value expects KeySet entries and sends KeysPicked.
 */
package app.androidlink.texts;

import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.androidlink.sound.ui.MacSoundEvent;
import qa.KeySet;
import sa.StatusCode;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;

// 按下标从枚举条目中取出选中项并转成对应事件。
public final class PickedMapper implements Function1 {
	public final int caseIndex;
	public final Function1 onEvent;
	public final EnumEntries list;

	public PickedMapper(final Function1 onEvent, final EnumEntries list, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.onEvent = onEvent;
		this.list = list;
	}

	@Override
	public final Object invoke(final Object o) {
		switch (this.caseIndex) {
		default: {
			final int intValue = (int)o;
			// An index outside the entries throws IndexOutOfBoundsException, and entries of
			// another enum fail the cast.
			final KeySet item = (KeySet)this.list.get(intValue);
			final MacSoundEvent.KeysPicked event = new MacSoundEvent.KeysPicked(item);
			this.onEvent.invoke(event);
			return Unit.INSTANCE;
		}
		case 0: {
			final int intValue2 = (int)o;
			final StatusCode item2 = (StatusCode)this.list.get(intValue2);
			final DeviceSettingsEvent.StatsNumberSelected event2 = new DeviceSettingsEvent.StatsNumberSelected(item2);
			this.onEvent.invoke(event2);
			return Unit.INSTANCE;
		}
		}
	}
}
