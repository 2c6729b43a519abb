package app.androidlink.coroutine;

import kotlinx.coroutines.flow.MutableStateFlow;

// 开关流的挂起回调：caseIndex 决定开关打开时对 host 状态做哪种更新。
public final class ToggleContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
	public boolean enabled;
	public final int caseIndex;
	public final LinkSetupViewModel host;

	public ToggleContinuation(final LinkSetupViewModel host, final kotlin.coroutines.Continuation c, final int caseIndex) {
		super(2, c);
		this.caseIndex = caseIndex;
		this.host = host;
	}

	@Override
	public final Object invoke(final Object value, final Object continuation) {
		final Boolean flag = (Boolean)value;
		final kotlin.coroutines.Continuation c = (kotlin.coroutines.Continuation)continuation;
		switch (this.caseIndex) {
		case 0: {
			final ToggleContinuation toggle = (ToggleContinuation)this.create(flag, c);
			toggle.invokeSuspend(kotlin.Unit.INSTANCE);
			return kotlin.Unit.INSTANCE;
		}
		default: {
			final ToggleContinuation toggle = (ToggleContinuation)this.create(flag, c);
			toggle.invokeSuspend(kotlin.Unit.INSTANCE);
			return kotlin.Unit.INSTANCE;
		}
		}
	}

	@Override
	public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation c) {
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
	public final Object invokeSuspend(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final boolean enabled = this.enabled;
			kotlin.ResultKt.throwOnFailure(obj);
			// Resets only when the toggle is on and the current state is a PermissionHost.
			// Otherwise the state is left alone.
			if (enabled) {
				final LinkSetupViewModel host = this.host;
				if (host.state.getValue() instanceof PermissionHost) {
					host.reset();
				}
			}
			return kotlin.Unit.INSTANCE;
		}
		default: {
			final boolean enabled = this.enabled;
			kotlin.ResultKt.throwOnFailure(obj);
			final MutableStateFlow state = this.host.state;
			final Object value = state.getValue();
			NotificationsState current;
			if (value instanceof NotificationsState) {
				current = (NotificationsState)value;
			}
			else {
				current = null;
			}
			// Moves to AllSetState, keeping the notification data, only from NotificationsState
			// and only with the toggle on.
			if (enabled && current != null) {
				final AllSetState allSet = new AllSetState(current.getMac(), true);
				state.setValue(allSet);
			}
			return kotlin.Unit.INSTANCE;
		}
		}
	}
}
