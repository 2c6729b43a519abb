/*
 * Supplies accessibility events, node info and page-scroll actions for a NestedScrollView host,
 * reporting it as a plain ScrollView. Each method casts the host, so the delegate must only be
 * attached to a NestedScrollView. b fills events with scroll position and range. c marks the node
 * scrollable and adds actions depending on where the view sits within its range. d performs
 * page-sized vertical scrolls for the forward and backward actions and reports whether the
 * position changed.
 */
package app.scroll;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends w3.b_2 {

    @Override
    public final void b(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.b(host, event);
        NestedScrollView parent = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when its content is taller than the viewport, that
        // is, when the range is positive.
        boolean scrollable = parent.getScrollRange() > 0;
        event.setScrollable(scrollable);
        event.setScrollX(parent.getScrollX());
        event.setScrollY(parent.getScrollY());
        event.setMaxScrollX(parent.getScrollX());
        event.setMaxScrollY(parent.getScrollRange());
    }

    @Override
    public final void c(@NonNull View host, @NonNull x3.d info) {
        AccessibilityNodeInfo info2 = info.a;
        this.a.onInitializeAccessibilityNodeInfo(host, info2);
        final NestedScrollView parent = (NestedScrollView) host;

        info.f(ScrollView.class.getName());
        if (parent.isEnabled()) {
            int scrollRange = parent.getScrollRange();
            if (scrollRange > 0) {
                info2.setScrollable(true);
                // Two actions are added when the view is scrolled down at all and two others when
                // it can still move further down, so a view in the middle of its range gets all
                // four.
                if (parent.getScrollY() > 0) {
                    info.a(x3.c_2.f);
                    info.a(x3.c_2.g);
                }
                if (parent.getScrollY() < scrollRange) {
                    info.a(x3.c_2.e);
                    info.a(x3.c_2.i);
                }
            }
        }
    }

    @Override
    public final boolean d(@NonNull View host, int action, @Nullable Bundle args) {
        // Actions the base class handles are not handled again here.
        if (super.d(host, action, args)) {
            return true;
        }

        NestedScrollView parent = (NestedScrollView) host;

        if (parent.isEnabled()) {
            int viewportHeight = parent.getHeight();
            Rect view = new Rect();
            // The on-screen visible height is used only when the view is untransformed and partly
            // visible, so a clipped view pages by the part the user sees.
            if (parent.getMatrix().isIdentity() && parent.getGlobalVisibleRect(view)) {
                viewportHeight = view.height();
            }

            int targetScrollY = 0;

            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                case android.R.id.accessibilityActionScrollDown: {
                    // Example: height 800, 16 pixels of padding at top and bottom, scrollY 1000
                    // and range 1500 give a page of 768, so the target is min(1768, 1500) = 1500,
                    // a 500-pixel move.
                    int viewportVisibleHeight = viewportHeight - parent.getPaddingBottom() - parent.getPaddingTop();
                    targetScrollY = Math.min(parent.getScrollY() + viewportVisibleHeight, parent.getScrollRange());
                    if (targetScrollY != parent.getScrollY()) {
                        // Both deltas are relative to the current position: minus scrollX brings x
                        // back to 0, and y moves by the distance to the target.
                        parent.t(0 - parent.getScrollX(), targetScrollY - parent.getScrollY(), true);
                        return true;
                    }
                    // Already at the end, nothing moves, so the action reports that it was not
                    // handled.
                    return false;
                }
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                case android.R.id.accessibilityActionScrollUp: {
                    int viewportVisibleHeight = viewportHeight - parent.getPaddingBottom() - parent.getPaddingTop();
                    // Scrolling back is clamped at 0 in the same way that scrolling forward is
                    // clamped at the range.
                    targetScrollY = Math.max(parent.getScrollY() - viewportVisibleHeight, 0);
                    if (targetScrollY != parent.getScrollY()) {
                        parent.t(0 - parent.getScrollX(), targetScrollY - parent.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }
}
