/*
 * Draws the settings summary for a stored enabled flag and string resource. Both branches are the
 * same, so every caseIndex makes the same call to SettingsUiKt.drawSummary. That call gets
 * Compose's updateChangedFlags(1) as its change mask.
 */
package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.androidlink.settings.ui.SettingsUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.StringResource;

public final class EnabledBinder implements Function2 {
	public final int caseIndex;
	public final boolean enabled;
	public final StringResource device;

	public EnabledBinder(final boolean enabled, final StringResource device, final int n, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.enabled = enabled;
		this.device = device;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		switch (this.caseIndex) {
		default: {
			final Composer composer = (Composer)p0;
			((Integer)p1).intValue();
			final boolean enabled = this.enabled;
			final StringResource device = this.device;
			final int key = RecomposeScopeImplKt.updateChangedFlags(1);
			SettingsUiKt.drawSummary(enabled, device, composer, key);
			return Unit.INSTANCE;
		}
		case 0: {
			final Composer composer2 = (Composer)p0;
			((Integer)p1).intValue();
			final boolean enabled2 = this.enabled;
			final StringResource device2 = this.device;
			final int key2 = RecomposeScopeImplKt.updateChangedFlags(1);
			SettingsUiKt.drawSummary(enabled2, device2, composer2, key2);
			return Unit.INSTANCE;
		}
		}
	}
}
