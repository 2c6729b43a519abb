/*
 * Draws the input-settings section divider, passing the stored flags with the low bit set through
 * b_2.z.
 */
package app.androidlink.texts;

import x0.b_2;

public final class FlagsInvoker implements gg.e_2 {
    public final boolean enabled;
    public final int flags;

	public FlagsInvoker(final int flags, final boolean enabled) {
		this.enabled = enabled;
		this.flags = flags;
    }

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		final x0.r_2 composer = (x0.r_2)p0;
		((Integer)p1).intValue();
		final boolean enabled = this.enabled;
		final int key = b_2.z(this.flags | 0x1);
		// Here the key comes first, before the composer and enabled.
		InputSettingsUi.sectionDivider(key, composer, enabled);
		return qf.z_2.a;
	}
}
