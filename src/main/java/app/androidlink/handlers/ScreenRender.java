/*
 * A composable lambda that draws one of four widgets, chosen by variant: 0 an IconLabelButton, 1 a
 * NavChip, 2 a sidebar item, and any other value an author row. target, onEvent and callback are
 * typed Object because their meaning depends on the variant. For 0 to 2 they hold an icon, a label
 * and an Action. For the author row they hold an Author, a Callback and a ComposeCallback. A
 * constructor paired with the wrong variant fails with a ClassCastException in invoke.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import about.Author;

import authors.AuthorRow;

import composition.Composer;
import composition.ComposerKt;

import core.Unit;

import functions.Action;
import functions.Callback;
import functions.Function2;

import icons.IconSource;

import uistate.ComposeCallback;
import uistate.ComposeState;

import app.ui.widgets.ChipComponents;
import app.ui.widgets.ComponentsKt2;

public final class ScreenRender implements Function2 {
    public final int variant;
    public final Object target;
    public final Object onEvent;
    public final Object callback;
    public final boolean enabled;
    public final ComposeState state;
    public final int flags;

    /**
     * Takes the label first and the variant last, so one constructor shape can build any of
     * variants 0 to 2, which share this field layout.
     */
    public ScreenRender(String label, IconSource target, boolean enabled, Action action, ComposeState state, int flags, int i) {
        this.variant = i;
        this.onEvent = label;
        this.target = target;
        this.enabled = enabled;
        this.callback = action;
        this.state = state;
        this.flags = flags;
    }

    /**
     * Fixes the variant at 0, the IconLabelButton branch. It fills the same fields as the
     * constructor above, with icon and label swapped in the argument order.
     */
    public ScreenRender(IconSource target, String label, boolean enabled, Action action, ComposeState state, int flags) {
        this.variant = 0;
        this.target = target;
        this.onEvent = label;
        this.enabled = enabled;
        this.callback = action;
        this.state = state;
        this.flags = flags;
    }

    /**
     * Fixes the variant at 3, so invoke takes the author row branch. The changed argument is not
     * stored.
     */
    public ScreenRender(Author target, boolean enabled, Callback onEvent, ComposeCallback callback, ComposeState state, int changed, int flags) {
        this.variant = 3;
        this.target = target;
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.callback = callback;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        ComposeState stateEvent = state;
        int i2 = flags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();

                IconSource icon = (IconSource) target;
                String label = (String) onEvent;
                Action onClick = (Action) callback;
                boolean enabled = this.enabled;
                // Each widget branch sets bit 1 on the stored flags before updateChangedFlags. For
                // example, flags of 6 become 7.
                RemoteControlComponentsKt.IconLabelButton(ComposerKt.updateChangedFlags(i2 | 1), onClick, stateEvent, label, icon, composer, enabled);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();

                String str = (String) onEvent;
                IconSource icon2 = (IconSource) target;
                Action itemCallback = (Action) callback;
                boolean enabled2 = this.enabled;
                ChipComponents.NavChip(ComposerKt.updateChangedFlags(i2 | 1), itemCallback, stateEvent, str, icon2, composer2, enabled2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();

                String str2 = (String) onEvent;
                IconSource icon3 = (IconSource) target;
                Action itemCallback2 = (Action) callback;
                boolean enabled3 = this.enabled;
                ComponentsKt2.showSidebarItem(ComposerKt.updateChangedFlags(i2 | 1), itemCallback2, stateEvent, str2, icon3, composer3, enabled3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();

                Author author = (Author) target;
                boolean isSelected = this.enabled;
                Callback onClick2 = (Callback) onEvent;
                ComposeCallback modifierProvider = (ComposeCallback) callback;
                // For the author row, the stored flags pass unchanged as the default mask, and the
                // change flags come from the constant 3073.
                int defaultMask = i2;

                int changed = ComposerKt.updateChangedFlags(3073);
                AuthorRow.showAuthor(author, isSelected, onClick2, modifierProvider, stateEvent, composer4, changed, defaultMask);

                return Unit.INSTANCE;
        }
    }
}
