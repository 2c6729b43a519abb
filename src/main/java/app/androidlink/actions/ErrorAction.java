package app.androidlink.actions;

import app.androidlink.strings.ResourceItems;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.PluralStringResource;

/**
 * The R8-merged supplier whose kinds 28 and 29 are the two plurals that strings/StringResources wraps
 * besides ResourceEntryFactory's; they head the strings_layout_devices and strings_delete_account
 * tables. 29 is the default.
 */
public final class ErrorAction implements Function0 {
    public final int kind;

    public ErrorAction(int kind) {
        this.kind = kind;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 28:
                return new PluralStringResource("plurals:fallback_label", "fallback_label", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 121L));
            default:
                return new PluralStringResource("plurals:fallback_count", "fallback_count", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 266L));
        }
    }
}
