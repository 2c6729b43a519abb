/*
 * Draws the viewer settings either as a dialog (caseIndex 0) or as inline content (any other
 * value). Both use the same settings, event handler and r_2 value. The Integer argument is only
 * unboxed, and b_2.z(1) is passed last.
 */
package app.androidlink.texts;

import app.androidlink.settings.ui.TextsScreens;
import app.display2.ViewerSettings;
import j1.r_2;
import x0.b_2;

public final class PanelInvoker implements gg.e_2 {
	public final int caseIndex;
	public final ViewerSettings settings;
	public final gg.c_2 onEvent;
	public final r_2 scope;

	public PanelInvoker(final ViewerSettings settings, final gg.c_2 callback, final r_2 scope, final int n, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.settings = settings;
		this.onEvent = callback;
		this.scope = scope;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		switch (this.caseIndex) {
		default: {
			final x0.r_2 composer = (x0.r_2)p0;
			((Integer)p1).intValue();
			final ViewerSettings settings = this.settings;
			final gg.c_2 onEvent = this.onEvent;
			final r_2 scope = this.scope;
			final int key = b_2.z(1);
			TextsScreens.ViewerContent(settings, onEvent, scope, composer, key);
			return qf.z_2.a;
		}
		case 0: {
			final x0.r_2 composer2 = (x0.r_2)p0;
			((Integer)p1).intValue();
			final ViewerSettings settings2 = this.settings;
			final gg.c_2 onEvent2 = this.onEvent;
			final r_2 scope2 = this.scope;
			final int key2 = b_2.z(1);
			TextsScreens.ViewerDialog(settings2, onEvent2, scope2, composer2, key2);
			return qf.z_2.a;
		}
		}
	}
}
