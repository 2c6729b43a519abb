package app.androidlink.phonehome;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import qa.SoundPanelUi;
import qa.VolumeKeysPanelUiState;

/**
 * R8-merged bodies of the previews' composable lambdas, picked by {@link #kind}: 5 is the sound
 * panel's card (qa.SoundPanelUi.soundPanelModifier) for a Mac at level 40, not muted.
 */
public final class DevicePreviews implements Function2<Composer, Integer, Unit> {
    public final int kind;

    public DevicePreviews(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 5:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    SoundPanelUi.INSTANCE.macSoundCard(new VolumeKeysPanelUiState("MacBook", 40, false), Modifier.Companion, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("no DevicePreviews kind " + kind);
        }
    }
}
