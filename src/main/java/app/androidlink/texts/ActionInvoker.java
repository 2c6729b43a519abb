/*
 * Draws one of four texts-settings parts for a composer, all with the same state and action
 * handler, chosen by index. The Integer second argument is only unboxed, so it must be non-null.
 * Every branch passes b_2.z(1) as the last argument.
 */
package app.androidlink.texts;

import app.androidlink.settings.ui.TextsScreenKt;
import app.androidlink.settings.ui.TextsScreens;
import x0.b_2;

public final class ActionInvoker implements gg.e_2 {
	public final int index;

	public final DeviceSettingsUiState view;
	public final gg.c_2 onAction;

	public ActionInvoker(final DeviceSettingsUiState view, final gg.c_2 callback, final int n, final int n2) {
		this.index = n2;
		this.view = view;
		this.onAction = callback;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		// Index 0 draws the content with its app bar, 1 the content alone, 2 one section, and any
		// other value the settings list.
		switch (this.index) {
			case 0: {
				final x0.r_2 composer = (x0.r_2)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view = this.view;
				final gg.c_2 onAction = this.onAction;
				final int key = b_2.z(1);
				TextsScreens.StateContentWithAppBar(view, onAction, composer, key);
				return qf.z_2.a;
			}
			case 1: {
				final x0.r_2 composer2 = (x0.r_2)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view2 = this.view;
				final gg.c_2 onAction2 = this.onAction;
				final int key2 = b_2.z(1);
				TextsScreens.StateContent(view2, onAction2, composer2, key2);
				return qf.z_2.a;
			}
			case 2: {
				final x0.r_2 composer3 = (x0.r_2)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view3 = this.view;
				final gg.c_2 onAction3 = this.onAction;
				final int key3 = b_2.z(1);
				TextsScreens.StateSection(view3, onAction3, composer3, key3);
				return qf.z_2.a;
			}
			default: {
				final x0.r_2 composer4 = (x0.r_2)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view4 = this.view;
				final gg.c_2 onAction4 = this.onAction;
				final int key4 = b_2.z(1);
				TextsScreenKt.SettingsList(view4, onAction4, composer4, key4);
				return qf.z_2.a;
			}
		}
	}
}
