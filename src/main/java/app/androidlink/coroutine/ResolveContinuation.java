/*
 * Combines three upstream values into a nullable UI state, picked by caseIndex. invoke copies its
 * arguments into flag, first and second on a fresh instance and calls invokeSuspend at once. Case
 * 0 derives a LostState from a link summary of the first list, falling back to the first peer of
 * the second list. Any other case builds a CameraModeUi, but only while the flag is true.
 */
package app.androidlink.coroutine;

import app.camera.CameraModeUi;
import app.camera.state.CameraBattery;
import app.db.ConnectedState;
import app.db.ConnectionState;
import app.db.ConnectionState2;
import app.db.LinkPeer;
import app.db.NoMacs;
import app.db.NotConnected;
import app.db.SleepReason;
import camera.CameraInfo;
import domain.LinkSummaryKt;
import domain.Unreachable;
import java.util.List;

// 四参 combine 回调：0 号由两份设备列表得出断开状态，其余由相机信息和电量得出相机界面状态。
public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
	public boolean flag;
	public Object first;
	public Object second;
	public final int caseIndex;

	/**
	 * n is the lambda's arity, passed to the base class; invoke always passes 4.
	 */
	public ResolveContinuation(final int n, final kotlin.coroutines.Continuation c, final int caseIndex) {
		super(n, c);
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke(final Object value0, final Object value1, final Object value2, final Object value3) {
		switch (this.caseIndex) {
		case 0: {
			final List list = (List)value0;
			final List list2 = (List)value1;
			final boolean b = (Boolean)value2;
			final kotlin.coroutines.Continuation c = (kotlin.coroutines.Continuation)value3;
			final ResolveContinuation next = new ResolveContinuation(4, c, 0);
			next.first = list;
			next.second = list2;
			next.flag = b;
			return next.invokeSuspend(kotlin.Unit.INSTANCE);
		}
		default: {
			final boolean b = (Boolean)value0;
			final CameraInfo cameraInfo = (CameraInfo)value1;
			final CameraBattery cameraBattery = (CameraBattery)value2;
			final kotlin.coroutines.Continuation c = (kotlin.coroutines.Continuation)value3;
			final ResolveContinuation next = new ResolveContinuation(4, c, 1);
			next.flag = b;
			next.first = cameraInfo;
			next.second = cameraBattery;
			return next.invokeSuspend(kotlin.Unit.INSTANCE);
		}
		}
	}

	@Override
	public final Object invokeSuspend(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final List list = (List)this.first;
			final List list2 = (List)this.second;
			final boolean flag = this.flag;
			kotlin.ResultKt.throwOnFailure(obj);
			SleepReason error = null;
			Object result = null;
			// A true flag gives null, and so does a ConnectedState summary.
			if (!flag) {
				final ConnectionState2 state = LinkSummaryKt.summarize(list);
				if (!(state instanceof ConnectedState)) {
					if (state instanceof NotConnected) {
						final NotConnected notConnected = (NotConnected)state;
						final ConnectionState reason = notConnected.getReason();
						final String name = notConnected.getMac().getName();
						ConnectionState.Offline failure;
						if (reason instanceof ConnectionState.Offline) {
							failure = (ConnectionState.Offline)reason;
						}
						else {
							failure = null;
						}
						// The sleep reason is filled only when the disconnect reason is Offline
						// with a non-null inner reason. It is mapped by enum name, so valueOf
						// throws IllegalArgumentException if SleepReason has no constant of that
						// name.
						if (failure != null && failure.getReason() != null) {
							error = SleepReason.valueOf(failure.getReason().name());
						}
						// idle is true only for the Unreachable reason.
						final boolean idle = reason.equals(Unreachable.INSTANCE);
						result = new LostState(name, error, idle);
					}
					else {
						if (!state.equals(NoMacs.INSTANCE)) {
							// Any summary other than the three handled kinds ends in this
							// exception.
							throw new kotlin.NoWhenBranchMatchedException();
						}
						// With no summarized devices, the first entry of the second list names the
						// lost peer; an empty second list leaves the result null.
						final LinkPeer peer = (LinkPeer)kotlin.collections.CollectionsKt.firstOrNull(list2);
						if (peer != null) {
							final String name = peer.getName();
							result = new LostState(name, null, false);
						}
					}
				}
			}
			return result;
		}
		default: {
			final boolean flag = this.flag;
			final CameraInfo cameraInfo = (CameraInfo)this.first;
			final CameraBattery cameraBattery = (CameraBattery)this.second;
			kotlin.ResultKt.throwOnFailure(obj);
			// A false flag produces no camera UI. Otherwise missing info or battery only yields
			// null fields, and charging is false when there is no battery reading.
			if (flag) {
				final String viewer = (cameraInfo != null) ? cameraInfo.name : null;
				final String camera = (cameraInfo != null) ? cameraInfo.camera : null;
				Integer percent;
				if (cameraBattery != null) {
					percent = cameraBattery.percent;
				}
				else {
					percent = null;
				}
				return new CameraModeUi(viewer, camera, percent, cameraBattery != null && cameraBattery.charging);
			}
			return null;
		}
		}
	}
}
