/*
 * Click handler that sends a texts event for one item id to onEvent: caseIndex 0 sends Finish and
 * any other value sends Keep.
 */
package app.androidlink.texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.androidlink.settings.ui.TextsEvent;

public final class FinishKeepHandler implements Function0 {
	public final int caseIndex;
	public final Function1 onEvent;
	public final TextsToFinish item;

	public FinishKeepHandler(final Function1 onEvent, final TextsToFinish item, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.onEvent = onEvent;
		this.item = item;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
		default: {
			// The id is read from the item when the click happens, not when the handler is built.
			final TextsEvent.Keep event = new TextsEvent.Keep(this.item.getId());
			this.onEvent.invoke(event);
			return Unit.INSTANCE;
		}
		case 0: {
			final TextsEvent.Finish event2 = new TextsEvent.Finish(this.item.getId());
			this.onEvent.invoke(event2);
			return Unit.INSTANCE;
		}
		}
	}
}
