/*
 * Reacts to a Boolean toggle stream by updating LinkSetupViewModel's state. invoke builds a fresh
 * instance through j, which copies the Boolean into enabled, then runs l on it. Case 0 resets the
 * host when the toggle is on and the state is a PermissionHost. Any other case replaces a
 * NotificationsState with an AllSetState.
 */
package app.androidlink.coroutine;

import ug.z0_2;

// 开关流的挂起回调：caseIndex 决定开关打开时对 host 状态做哪种更新。
public final class ToggleContinuation extends xf.i_2 implements gg.e_2 {
	public boolean enabled;
	public final int caseIndex;
	public final LinkSetupViewModel host;

	public ToggleContinuation(final LinkSetupViewModel host, final vf.c_2 c, final int caseIndex) {
		super(2, c);
		this.caseIndex = caseIndex;
		this.host = host;
	}

	@Override
	public final Object invoke(final Object value, final Object continuation) {
		final Boolean flag = (Boolean)value;
		final vf.c_2 c = (vf.c_2)continuation;
		switch (this.caseIndex) {
		case 0: {
			// The value returned by l is discarded, and invoke always returns qf.z_2.a.
			final ToggleContinuation toggle = (ToggleContinuation)this.j(flag, c);
			toggle.l(qf.z_2.a);
			return qf.z_2.a;
		}
		default: {
			final ToggleContinuation toggle = (ToggleContinuation)this.j(flag, c);
			toggle.l(qf.z_2.a);
			return qf.z_2.a;
		}
		}
	}

	@Override
	public final vf.c_2 j(final Object value, final vf.c_2 c) {
		switch (this.caseIndex) {
		case 0: {
			final ToggleContinuation toggle = new ToggleContinuation(this.host, c, 0);
			toggle.enabled = (Boolean)value;
			return toggle;
		}
		default: {
			final ToggleContinuation toggle = new ToggleContinuation(this.host, c, 1);
			toggle.enabled = (Boolean)value;
			return toggle;
		}
		}
	}

	@Override
	public final Object l(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final boolean enabled = this.enabled;
			qf.a_2.e(obj);
			if (enabled) {
				final LinkSetupViewModel host = this.host;
				// Nothing happens when the toggle is off or the state is of another kind.
				if (host.state.getValue() instanceof PermissionHost) {
					host.reset();
				}
			}
			return qf.z_2.a;
		}
		default: {
			final boolean enabled = this.enabled;
			qf.a_2.e(obj);
			final z0_2 state = this.host.state;
			final Object value = state.getValue();
			NotificationsState current;
			if (value instanceof NotificationsState) {
				current = (NotificationsState)value;
			}
			else {
				current = null;
			}
			if (enabled && current != null) {
				// The new state reuses the current notification data with true, and is handed to
				// state.k after a null first argument.
				final AllSetState allSet = new AllSetState(current.data, true);
				state.k(null, allSet);
			}
			return qf.z_2.a;
		}
		}
	}
}
