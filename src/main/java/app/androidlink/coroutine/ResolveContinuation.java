package app.androidlink.coroutine;

import app.camera.CameraModeUi;
import app.camera.state.CameraBattery;
import app.db.ConnectedState;
import app.db.ConnectionResolver;
import app.db.ConnectionState;
import app.db.FailureReason;
import app.db.IdleReason;
import app.db.LinkError;
import app.db.LinkPeer;
import app.db.NoMacs;
import app.db.NotConnected;
import app.db.SleepReason;
import camerainfo.CameraInfo;
import com.google.android.gms.internal.measurement.d0_2;
import java.util.List;

// 四参 combine 回调：0 号由两份设备列表得出断开状态，其余由相机信息和电量得出相机界面状态。
public final class ResolveContinuation extends xf.i_2 implements gg.g_2 {
	public boolean flag;
	public Object first;
	public Object second;
	public final int caseIndex;

	public ResolveContinuation(final int n, final vf.c_2 c, final int caseIndex) {
		super(n, c);
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object i(final Object value0, final Object value1, final Object value2, final Object value3) {
		switch (this.caseIndex) {
		case 0: {
			final List list = (List)value0;
			final List list2 = (List)value1;
			final boolean b = (Boolean)value2;
			final vf.c_2 c = (vf.c_2)value3;
			final ResolveContinuation next = new ResolveContinuation(4, c, 0);
			next.first = list;
			next.second = list2;
			next.flag = b;
			return next.l(qf.z_2.a);
		}
		default: {
			final boolean b = (Boolean)value0;
			final CameraInfo cameraInfo = (CameraInfo)value1;
			final CameraBattery cameraBattery = (CameraBattery)value2;
			final vf.c_2 c = (vf.c_2)value3;
			final ResolveContinuation next = new ResolveContinuation(4, c, 1);
			next.flag = b;
			next.first = cameraInfo;
			next.second = cameraBattery;
			return next.l(qf.z_2.a);
		}
		}
	}

	@Override
	public final Object l(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final List list = (List)this.first;
			final List list2 = (List)this.second;
			final boolean flag = this.flag;
			qf.a_2.e(obj);
			LinkError error = null;
			Object result = null;
			// The result stays null when the flag is set or when the resolved state is
			// ConnectedState.
			if (!flag) {
				final ConnectionState state = ConnectionResolver.resolve(list);
				if (!(state instanceof ConnectedState)) {
					if (state instanceof NotConnected) {
						final NotConnected notConnected = (NotConnected)state;
						final SleepReason reason = notConnected.reason;
						final String name = notConnected.peer.name;
						FailureReason failure;
						if (reason instanceof FailureReason) {
							failure = (FailureReason)reason;
						}
						else {
							failure = null;
						}
						if (failure != null) {
							error = failure.error;
						}
						// The error is set only for a FailureReason, and idle is true only for
						// IdleReason.
						final boolean idle = reason.equals(IdleReason.INSTANCE);
						result = new LostState(name, error, idle);
					}
					else {
						// Any state other than connected, not connected or NoMacs throws.
						if (!state.equals(NoMacs.INSTANCE)) {
							throw new d0_2(4);
						}
						final LinkPeer peer = (LinkPeer)rf.m_2.y0(list2);
						// With no peer from list2, the result stays null.
						if (peer != null) {
							final String name = peer.name;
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
			qf.a_2.e(obj);
			// Without the flag there is no camera UI. Missing info or battery gives null fields
			// and charging false.
			if (flag) {
				final String viewer = (cameraInfo != null) ? cameraInfo.viewer : null;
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
