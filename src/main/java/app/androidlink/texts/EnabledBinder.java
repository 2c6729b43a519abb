package app.androidlink.texts;

import app.androidlink.settings.ui.SettingsUi;
import ph.e0_2;
import x0.b_2;

public final class EnabledBinder implements gg.e_2 {
	public final int caseIndex;
	public final boolean enabled;
	public final e0_2 device;

	public EnabledBinder(final boolean enabled, final e0_2 device, final int n, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.enabled = enabled;
		this.device = device;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		// Both branches make the same drawSummary call, so caseIndex does not change what is
		// drawn.
		switch (this.caseIndex) {
		default: {
			final x0.r_2 composer = (x0.r_2)p0;
			((Integer)p1).intValue();
			final boolean enabled = this.enabled;
			final e0_2 device = this.device;
			final int key = b_2.z(1);
			SettingsUi.drawSummary(enabled, device, composer, key);
			return qf.z_2.a;
		}
		case 0: {
			final x0.r_2 composer2 = (x0.r_2)p0;
			((Integer)p1).intValue();
			final boolean enabled2 = this.enabled;
			final e0_2 device2 = this.device;
			final int key2 = b_2.z(1);
			SettingsUi.drawSummary(enabled2, device2, composer2, key2);
			return qf.z_2.a;
		}
		}
	}
}
