package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.androidlink.settings.ui.TextsScreens;
import app.display2.ViewerSettings;

public final class PanelInvoker implements Function2 {
	public final int caseIndex;
	public final ViewerSettings settings;
	public final Function1 onEvent;
	public final Modifier scope;

	public PanelInvoker(final ViewerSettings settings, final Function1 callback, final Modifier scope, final int n, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.settings = settings;
		this.onEvent = callback;
		this.scope = scope;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		// caseIndex 0 draws ViewerDialog and any other value draws ViewerContent. Both get the
		// same settings, callback and scope.
		switch (this.caseIndex) {
		default: {
			final Composer composer = (Composer)p0;
			((Integer)p1).intValue();
			final ViewerSettings settings = this.settings;
			final Function1 onEvent = this.onEvent;
			final Modifier scope = this.scope;
			final int key = RecomposeScopeImplKt.updateChangedFlags(1);
			TextsScreens.ViewerContent(settings, onEvent, scope, composer, key);
			return Unit.INSTANCE;
		}
		case 0: {
			final Composer composer2 = (Composer)p0;
			((Integer)p1).intValue();
			final ViewerSettings settings2 = this.settings;
			final Function1 onEvent2 = this.onEvent;
			final Modifier scope2 = this.scope;
			final int key2 = RecomposeScopeImplKt.updateChangedFlags(1);
			TextsScreens.ViewerDialog(settings2, onEvent2, scope2, composer2, key2);
			return Unit.INSTANCE;
		}
		}
	}
}
