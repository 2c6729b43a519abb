package app.androidlink.texts;

import app.androidlink.settings.ui.TextsEvent;

public final class FinishKeepHandler implements gg.a_2 {
	public final int caseIndex;
	public final gg.c_2 onEvent;
	public final TextsToFinish item;

	public FinishKeepHandler(final gg.c_2 onEvent, final TextsToFinish item, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.onEvent = onEvent;
		this.item = item;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
		default: {
			final TextsEvent.Keep event = new TextsEvent.Keep(this.item.id);
			this.onEvent.invoke(event);
			return qf.z_2.a;
		}
		case 0: {
			final TextsEvent.Finish event2 = new TextsEvent.Finish(this.item.id);
			this.onEvent.invoke(event2);
			return qf.z_2.a;
		}
		}
	}
}
