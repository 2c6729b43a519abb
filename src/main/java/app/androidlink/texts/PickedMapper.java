package app.androidlink.texts;

import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.androidlink.sound.ui.MacSoundEvent;
import qa.KeySet;
import sa.StatusCode;
import yf.a_2;
import yf.b_2;

// 按下标从枚举条目中取出选中项并转成对应事件。
public final class PickedMapper implements gg.c_2 {
	public final int caseIndex;
	public final gg.c_2 onEvent;
	public final a_2 list;

	public PickedMapper(final gg.c_2 onEvent, final a_2 list, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.onEvent = onEvent;
		this.list = list;
	}

	@Override
	public final Object invoke(final Object o) {
		switch (this.caseIndex) {
		default: {
			final int intValue = (int)o;
			final KeySet item = (KeySet)((b_2)this.list).get(intValue);
			final MacSoundEvent.KeysPicked event = new MacSoundEvent.KeysPicked(item);
			this.onEvent.invoke(event);
			return qf.z_2.a;
		}
		case 0: {
			final int intValue2 = (int)o;
			final StatusCode item2 = (StatusCode)((b_2)this.list).get(intValue2);
			final DeviceSettingsEvent.StatsNumberSelected event2 = new DeviceSettingsEvent.StatsNumberSelected(item2);
			this.onEvent.invoke(event2);
			return qf.z_2.a;
		}
		}
	}
}
