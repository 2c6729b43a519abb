/*
 * One class serves two unrelated roles, and each constructor fixes which one through kind. Kind 0
 * is a deferred RadioOption composable call. Kind 1 is a scaffold measure policy: it subcomposes
 * and measures the top bar, snackbar, fab, bottom bar and main content slots, places the fab
 * horizontally, works out the fab and snackbar bottom space, and publishes the content insets into
 * the popup's state. It then returns a layout the size of the incoming maximum constraints. The
 * fields are typed Object so both constructors can share them, and each branch casts them back.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.FunctionBase;
import base.Unit;
import collections.CollectionUtils;
import collections.EmptyMap;
import com.google.android.gms.internal.measurement.he_2;
import foundation.Insets;
import foundation.InsetsProvider;
import foundation.ScaffoldMeasurer;
import foundation.ScaffoldState;
import functions.Callback;
import functions.Function2;
import java.util.List;
import app.androidlink.mac.KeyboardChoice;
import material.Frame;
import material.HelloMessage;
import material.ScaffoldLayoutBlock;
import material.ScaffoldSlot;
import app.androidlink.editor.LayoutItem;
import measure.Measurable;
import measure.MeasureScope;
import resources.StringResource;
import runtime.ChangedFlags;
import runtime.Composer;
import unit.Constraints;
import unit.ConstraintsOps;
import unit.LayoutDir;

public final class ScaffoldContentLambda implements Function2 {

    /**
     * 0 from the RadioOption constructor and 1 from the measure-policy constructor. invoke treats
     * any value other than 0 as the measure policy.
     */
    public final int kind;
    public final Object host;
    public final Object topBar;
    public final Object snackbar;
    public final Object fab;
    public final int mode;  // fab position in the layout variant, changed flags in the other
    public final Object bottomBar;
    public final Object insets;
    public final FunctionBase content;

    /**
     * The fields are filled regardless of their names: connection goes into topBar,
     * deviceInputMode into snackbar, the labels into fab and bottomBar, displayName into insets
     * and the callback into content.
     */
    public ScaffoldContentLambda(ScaffoldState host, KeyboardChoice connection,
                                 KeyboardChoice deviceInputMode, StringResource connectionLabel,
                                 StringResource mappingLabel, String displayName,
                                 Callback onChooseDisplay, int flags) {
        this.kind = 0;
        this.host = host;
        this.topBar = connection;
        this.snackbar = deviceInputMode;
        this.fab = connectionLabel;
        this.bottomBar = mappingLabel;
        this.insets = displayName;
        this.content = onChooseDisplay;
        this.mode = flags;
    }

    /**
     * The parameter names don't match the slots they fill: input becomes the top bar, the
     * parameter named bottomBar fills the snackbar slot, shortcuts the fab, panel the bottom bar
     * and keyboard the main content. popup receives the computed insets.
     */
    public ScaffoldContentLambda(InsetsProvider source, Function2 input, Function2 bottomBar,
                                 Function2 shortcuts, int mode, Function2 panel,
                                 HelloMessage popup, Function2 keyboard) {
        this.kind = 1;
        this.host = source;
        this.topBar = input;
        this.snackbar = bottomBar;
        this.fab = shortcuts;
        this.mode = mode;
        this.bottomBar = panel;
        this.insets = popup;
        this.content = keyboard;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                ScaffoldState scaffoldState = (ScaffoldState) host;
                KeyboardChoice connection = (KeyboardChoice) topBar;
                KeyboardChoice deviceInputMode = (KeyboardChoice) snackbar;
                StringResource connectionLabel = (StringResource) fab;
                StringResource mappingLabel = (StringResource) bottomBar;
                String displayName = (String) insets;
                Callback onChooseDisplay = (Callback) content;
                Composer c = (Composer) o1;
                ((Integer) o2).intValue();
                // The changed value given to RadioOption comes from the stored mode with bit 1
                // ORed in, not from the second argument.
                PickerComposablesKt.RadioOption(scaffoldState, connection, deviceInputMode, connectionLabel,
                        mappingLabel, displayName, onChooseDisplay, c, ChangedFlags.update(mode | 1));
                return Unit.INSTANCE;
            }
            default: {
                InsetsProvider scaffold = (InsetsProvider) host;
                Function2 topBar = (Function2) this.topBar;
                Function2 snackbar = (Function2) this.snackbar;
                Function2 fab = (Function2) this.fab;
                Function2 bottomBar = (Function2) this.bottomBar;
                HelloMessage popup = (HelloMessage) this.insets;
                Function2 keyboard = (Function2) this.content;
                MeasureScope measureScope = (MeasureScope) o1;
                // The second argument is the incoming Constraints, and its packed long drives
                // every later measurement.
                long outerConstraints = ((Constraints) o2).value;
                float safePx = Frame.inset;
                int maxWidth = Constraints.maxWidthOf(outerConstraints);
                int maxHeight = Constraints.maxHeightOf(outerConstraints);
                // The top bar, bottom bar and main content are measured against these derived
                // constraints. The snackbar and fab get a further offset version.
                long looseConstraints = Constraints.create(outerConstraints, 0, 0, 0, 0, 10);
                // The side and bottom insets are read once here and reused for the inset-reduced
                // constraints and for the fab offset.
                int insetLeft = scaffold.startInset(measureScope, measureScope.getLayoutDirection());
                int insetRight = scaffold.endInset(measureScope, measureScope.getLayoutDirection());
                int insetBottom = scaffold.bottomInset(measureScope);
                // Each slot is subcomposed under its own ScaffoldSlot key, and only the first
                // measurable of each slot is measured.
                List topBarList = measureScope.subcompose(topBar, ScaffoldSlot.TopBar);
                LayoutItem topBarPlaceable = ((Measurable) CollectionUtils.first(topBarList)).measure(looseConstraints);
                List snackbarList = measureScope.subcompose(snackbar, ScaffoldSlot.Snackbar);
                Measurable snackbarMeasurable = (Measurable) CollectionUtils.first(snackbarList);
                // The constraints are offset by minus both side insets and minus the bottom inset.
                // For example, start 24, end 16 and bottom 48 give offsets of -40 and -48.
                long insetSubtracted = ConstraintsOps.offset(looseConstraints, -insetLeft - insetRight, -insetBottom);
                LayoutItem snackbarPlaceable = snackbarMeasurable.measure(insetSubtracted);
                List fabList = measureScope.subcompose(fab, ScaffoldSlot.Fab);
                Measurable fabMeasurable = (Measurable) CollectionUtils.first(fabList);
                long verticalInset = ConstraintsOps.offset(looseConstraints, -insetLeft - insetRight, -insetBottom);
                LayoutItem fabPlaceable = fabMeasurable.measure(verticalInset);
                int fabWidth = fabPlaceable.computedWidth;
                he_2 contentState;
                // A fab that measures 0 by 0 counts as absent. contentState then stays null, so no
                // fab offset or fab padding is computed.
                if (fabWidth == 0 && fabPlaceable.bodyHeight == 0) {
                    contentState = null;
                } else {
                    int fabHeight = fabPlaceable.bodyHeight;
                    int fabX;
                    LayoutDir ltr = LayoutDir.Ltr;
                    // Horizontal fab offset from the position mode and the layout direction.
                    if (this.mode == 0) {
                        if (measureScope.getLayoutDirection() == ltr) {
                            int left = measureScope.roundToPx(safePx);
                            fabX = left + insetLeft;
                        } else {
                            int right = measureScope.roundToPx(safePx);
                            fabX = maxWidth - right - fabWidth - insetRight;
                        }
                    } else if (this.mode == 2 || this.mode == 3) {
                        if (measureScope.getLayoutDirection() != ltr) {
                            int right = measureScope.roundToPx(safePx);
                            fabX = right + insetLeft;
                        } else {
                            int right = measureScope.roundToPx(safePx);
                            fabX = maxWidth - right - fabWidth - insetRight;
                        }
                    } else {
                        // Every other mode centres the fab between the insets. Width 400, fab 56,
                        // start inset 20 and end inset 0 give (400 - 56 + 20) / 2 = 182.
                        fabX = (maxWidth - fabWidth + insetLeft - insetRight) / 2;
                    }
                    contentState = new he_2(fabX, fabHeight);
                }
                List bottomBarList = measureScope.subcompose(bottomBar, ScaffoldSlot.BottomBar);
                LayoutItem bottomBarPlaceable = ((Measurable) CollectionUtils.first(bottomBarList)).measure(looseConstraints);
                int width = bottomBarPlaceable.computedWidth;
                // fabModeZero is 1 only when the bottom bar measures 0 by 0, and 0 otherwise.
                int fabModeZero = (width == 0 && bottomBarPlaceable.bodyHeight == 0) ? 1 : 0;
                Integer contentPadding = null;
                if (contentState != null) {
                    // With no bottom bar, or in mode 3, the base is the rounded safe margin plus
                    // contentState.b. Otherwise it is contentState.b plus the bottom bar height.
                    int docked = fabModeZero != 0 || this.mode == 3
                            ? measureScope.roundToPx(safePx) + contentState.b
                            : contentState.b + bottomBarPlaceable.bodyHeight;
                    // The first case adds the provider's bottom inset and the second adds the safe
                    // margin. With no bar, b 56, margin 16 and bottom inset 48, contentPadding is
                    // 48 + 16 + 56 = 120. It stays null when there is no fab.
                    int insetPx = fabModeZero != 0 || this.mode == 3
                            ? scaffold.bottomInset(measureScope)
                            : measureScope.roundToPx(safePx);
                    contentPadding = insetPx + docked;
                }
                int snackbarHeight = 0;
                // An empty snackbar keeps snackbarHeight at 0. Otherwise the space below it is
                // contentPadding when there is a fab, the bottom bar height when there is a bar
                // but no fab, and the provider's bottom inset when there is neither. A 48 snackbar
                // over an 80 bar with no fab gives 128.
                if (snackbarPlaceable.bodyHeight != 0) {
                    Integer bottomSpace = (contentPadding != null)
                            ? contentPadding
                            : Integer.valueOf(bottomBarPlaceable.bodyHeight);
                    if (contentPadding == null && fabModeZero != 0) bottomSpace = null;
                    int bottomInset = bottomSpace != null
                            ? bottomSpace.intValue()
                            : scaffold.bottomInset(measureScope);
                    snackbarHeight = snackbarPlaceable.bodyHeight + bottomInset;
                }
                ScaffoldMeasurer contentDimensions = new ScaffoldMeasurer(scaffold, measureScope);
                // The top content inset is the top bar height in Dp when a top bar exists,
                // otherwise the scaffold's own top padding.
                float topInsetDp = (topBarPlaceable.computedWidth != 0 || topBarPlaceable.bodyHeight != 0)
                        ? measureScope.toDp(topBarPlaceable.bodyHeight)
                        : contentDimensions.topPadding();
                // The bottom inset follows the same rule with the bottom bar; the fab does not
                // affect it.
                float bottomInsetDp = (fabModeZero != 0)
                        ? contentDimensions.bottomPadding()
                        : measureScope.toDp(bottomBarPlaceable.bodyHeight);
                // Both side insets come from contentDimensions for the current layout direction.
                float leftInsetDp = androidx.compose.foundation.layout.a_2.d(contentDimensions, measureScope.getLayoutDirection());
                float rightInsetDp = androidx.compose.foundation.layout.a_2.c(contentDimensions, measureScope.getLayoutDirection());
                Insets insets = new Insets(leftInsetDp, topInsetDp, rightInsetDp, bottomInsetDp);
                // The insets are written into the popup's state before the main content is
                // subcomposed, so content composed in this pass can read them.
                popup.state.setValue(insets);
                List contentList = measureScope.subcompose(keyboard, ScaffoldSlot.MainContent);
                LayoutItem contentPlaceable = ((Measurable) CollectionUtils.first(contentList)).measure(looseConstraints);
                // ScaffoldLayoutBlock receives every placeable, the computed offsets and heights,
                // and the scaffold and scope, and it runs when the layout is placed.
                ScaffoldLayoutBlock lambda = new ScaffoldLayoutBlock(contentPlaceable, topBarPlaceable,
                        snackbarPlaceable, maxWidth, scaffold, measureScope, maxHeight,
                        snackbarHeight, bottomBarPlaceable, contentState, fabPlaceable, contentPadding);
                // The layout always takes the full incoming maximum width and height, with an
                // empty map.
                return measureScope.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, lambda);
            }
        }
    }
}
