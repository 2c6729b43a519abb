package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsInvoker implements Function2 {
    public final boolean enabled;
    public final int flags;

	public FlagsInvoker(final int flags, final boolean enabled) {
		this.enabled = enabled;
		this.flags = flags;
    }

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		final Composer composer = (Composer)p0;
		((Integer)p1).intValue();
		final boolean enabled = this.enabled;
		// Bit 0 is forced on, so flags 4 becomes 5. sectionDivider takes key first and enabled
		// last.
		final int key = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
		InputSettingsUi.sectionDivider(key, composer, enabled);
		return Unit.INSTANCE;
	}
}
