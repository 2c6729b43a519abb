package app.androidlink.actions2;

import androidx.compose.runtime.Composer;
import app.androidlink.MainActivity;
import app.androidlink.MainScreenKt;
import app.markdown.blocks.LegalComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The main window's content that AppScreenLambda kind 1 draws inside its LocalIsCompact: the app's
 * MainScreen (its theme, home and screens). The window is compact where no browser opens the
 * website, so the website is offered only where it is not. kind and marker name the case of the first
 * commit's MainActivityCallbacks (actions2/MainContent.kt, left out) that AppScreenLambda asks for;
 * MainScreen draws that case.
 */
public final class MainContent implements Function2<Composer, Integer, Unit> {
    private final MainActivity activity;

    public MainContent(MainActivity activity, int kind, byte marker) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean compact = composer.consume(LegalComponentsKt.getLocalIsCompact());
            MainScreenKt.MainScreen(activity, !compact, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
