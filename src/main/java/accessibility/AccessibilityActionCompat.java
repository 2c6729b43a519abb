/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its integer action id.
 * Static initializers build a wrapper for each standard action, and a few are kept in public
 * constants for focus and scrolling. For the older bit-flag actions the constructor builds the
 * platform action from the id. For newer actions the platform object is passed in, or null on
 * devices whose SDK lacks it. Equality and hashing use only the wrapped platform action, and
 * toString falls back to the action's label when its id has no known name.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import cydeno.Api34Helper;

/**
 * Represents an action that can be performed on a UI element.
 */
public final class AccessibilityActionCompat {

    /**
     * For the bit-flag actions this is a power of two from 1 to 2097152; for the later actions it
     * is an android.R.id resource id.
     */
    public final int actionId;
    /**
     * Never null once constructed, because the constructor builds a platform action whenever none
     * is given.
     */
    public final Object platformAction;

    static {
        // Each call builds a platform action with a null label for one of the first six bit-flag
        // ids; the instance is not kept in a field.
        new AccessibilityActionCompat(null, 1, null, null);
        new AccessibilityActionCompat(null, 2, null, null);
        new AccessibilityActionCompat(null, 4, null, null);
        new AccessibilityActionCompat(null, 8, null, null);
        new AccessibilityActionCompat(null, 16, null, null);
        new AccessibilityActionCompat(null, 32, null, null);
    }

    /**
     * Id 64, the seventh bit flag.
     */
    public static final AccessibilityActionCompat ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(
            null, 64, null, null);

    public static final AccessibilityActionCompat CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(
            null, 128, null, null);

    static {
        // Ids 256 to 2048 continue the power-of-two sequence, each passed with the class of the
        // argument type it expects.
        new AccessibilityActionCompat(null, 256, null, MovementGranularityAction.class);
        new AccessibilityActionCompat(null, 512, null, MovementGranularityAction.class);
        new AccessibilityActionCompat(null, 1024, null, HtmlNavigationAction.class);
        new AccessibilityActionCompat(null, 2048, null, HtmlNavigationAction.class);
    }

    public static final AccessibilityActionCompat SCROLL_FORWARD = new AccessibilityActionCompat(
            null, 4096, null, null);

    public static final AccessibilityActionCompat SCROLL_BACKWARD = new AccessibilityActionCompat(
            null, 8192, null, null);

    static {
        new AccessibilityActionCompat(null, 16384, null, null);
        new AccessibilityActionCompat(null, 32768, null, null);
        new AccessibilityActionCompat(null, 65536, null, null);
        new AccessibilityActionCompat(null, 131072, null, SetSelectionAction.class);
        new AccessibilityActionCompat(null, 262144, null, null);
        new AccessibilityActionCompat(null, 524288, null, null);
        new AccessibilityActionCompat(null, 1048576, null, null);
        new AccessibilityActionCompat(null, 2097152, null, SetTextAction.class);
        // From here on the platform supplies the action object, so the constructor keeps it as
        // given, and the id comes from android.R.id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, ScrollToPositionAction.class);
    }

    public static final AccessibilityActionCompat SCROLL_UP = new AccessibilityActionCompat(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
            android.R.id.accessibilityActionScrollUp, null, null);

    public static final AccessibilityActionCompat SCROLL_LEFT = new AccessibilityActionCompat(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
            android.R.id.accessibilityActionScrollLeft, null, null);

    public static final AccessibilityActionCompat SCROLL_DOWN = new AccessibilityActionCompat(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
            android.R.id.accessibilityActionScrollDown, null, null);

    public static final AccessibilityActionCompat SCROLL_RIGHT = new AccessibilityActionCompat(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
            android.R.id.accessibilityActionScrollRight, null, null);

    static {
        // The SDK level is read once; actions added in API 32, 33 and 34 are referenced only when
        // the device is new enough. Otherwise null is passed, and the constructor builds a plain
        // action from the resource id with a null label. For example, on SDK 31 ACTION_DRAG_START
        // is skipped and an action with id accessibilityActionDragStart is created instead.
        int sdk = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP,
                android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN,
                android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT,
                android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT,
                android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, SetProgressAction.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, MoveWindowAction.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP,
                android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP,
                android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD,
                android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER,
                android.R.id.accessibilityActionImeEnter, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null);
        new AccessibilityActionCompat(
                sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null);
        // The API 34 action is fetched through Api34Helper, which is called only when sdk is at
        // least 34.
        new AccessibilityActionCompat(sdk >= 34 ? Api34Helper.actionScrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * Creates a new AccessibilityActionCompat representing a custom action.
     *
     * @param actionId The ID for this action
     * @param label    The label for this action
     */
    public AccessibilityActionCompat(int actionId, String label) {
        // A custom action has no platform object and no argument class, so the four-argument
        // constructor builds the platform action from this id and label.
        this(null, actionId, label, null);
    }

    /**
     * The argument-class parameter only marks which argument type an action expects.
     */
    public AccessibilityActionCompat(Object platformAction, int actionId, CharSequence label, Class<?> viewCommandArgumentClass) {
        this.actionId = actionId;
        // With no platform action given, one is created from the id and label; (null, 4096, null,
        // null) yields a platform action with id 4096 and no label.
        if (platformAction == null) {
            platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
        this.platformAction = platformAction;
    }

    /**
     * Indicates whether the specified {@code object} is equal to this one.
     */
    @Override
    public boolean equals(Object other) {
        // Only platformAction is compared, so two wrappers are equal exactly when their platform
        // actions are equal by AccessibilityAction.equals, whatever their actionId.
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) other).platformAction;
        if (platformAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!platformAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the platform action's hash, or 0 when it is null, so equal wrappers always share a
     * hash code.
     */
    @Override
    public int hashCode() {
        if (platformAction != null) {
            return platformAction.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        // The id's name comes from AccessibilityNodeInfoCompat.actionToString. When that name is
        // ACTION_UNKNOWN, the platform action's label replaces it if the label is non-null;
        // otherwise ACTION_UNKNOWN is printed.
        String actionName = AccessibilityNodeInfoCompat.actionToString(actionId);
        if (actionName.equals("ACTION_UNKNOWN")) {
            AccessibilityNodeInfo.AccessibilityAction action = (AccessibilityNodeInfo.AccessibilityAction) platformAction;
            if (action.getLabel() != null) {
                actionName = action.getLabel().toString();
            }
        }
        return builder.append(actionName).toString();
    }
}
