/*
 * Scrolls a d0_2 list automatically while a touch stays near an edge of the touched view. onTouch
 * turns each down or move position into a per-axis velocity through computeVelocity and
 * computeEdgeValue and stores it in the shared ScrollState. If canScrollFurther allows movement,
 * it starts a ScrollRunnable at once or after the tap-timeout delay. The scheduled, running and
 * started flags keep a second start from happening while one is pending. Up and cancel go to
 * updateScroll, which either just clears scheduled while running is set or records elapsed time
 * and offset into the state. Nothing happens until enabled is set.
 */
package app.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import k.d0_2;
import w3.v;

public final class AutoScroller implements View.OnTouchListener {

    /** Default delay (ms) before scrolling starts. */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public final ScrollState state = new ScrollState();
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final float[] edgeRatios = {0f, 0f};
    public final float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] minVelocities = {0f, 0f};
    public final float[] minSpeeds = {0f, 0f};
    public final float[] maxVelocities = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final int edgeType;
    public final int delay;
    public final d0_2 target;
    public final d0_2 view;
    public ScrollRunnable scroller;

    public boolean enabled, touching, scheduled, running, started;

    public AutoScroller(@NonNull d0_2 view) {
        super();
        state.startTime = Long.MIN_VALUE;
        state.lastTime = -1L;
        state.deltaTime = 0L;
        this.view = view;
        float density = Resources.getSystem().getDisplayMetrics().density;

        // Speeds are given in dp per second and stored as pixels per millisecond: at density 2,
        // 315 becomes (int) 630.5 = 630, stored as 0.63, and 1575 becomes 3150, stored as 3.15.
        int minSpeed = (int) (315 * density + 0.5f);
        int maxSpeed = (int) (1575 * density + 0.5f);
        maxVelocities[0] = maxVelocities[1] = (float) maxSpeed / 1000;
        minSpeeds[0] = minSpeeds[1] = (float) minSpeed / 1000;
        edgeType = 1;
        maxEdges[0] = maxEdges[1] = Float.MAX_VALUE;
        // Each edge zone covers 20% of the touched view's size, and maxEdges leaves that zone
        // uncapped.
        edgeRatios[0] = edgeRatios[1] = 0.2f;
        minVelocities[0] = minVelocities[1] = 0.001f;
        delay = TAP_TIMEOUT;
        state.rampUpTime = 500;
        state.duration = 500;
        target = view;

    }

    public static float clamp(float n, float lower, float upper) {
        return n > upper ? upper : n < lower ? lower : n;
    }

    /**
     * Example at density 2 on a 1000-pixel height with y = 50: the zone is 200, the leading depth
     * is 1 - 50/200 = 0.75 and the trailing depth is 0, so the difference is -0.75. The
     * interpolator squares that to 0.5625. The base 0.001 × 1000 = 1 gives 0.5625, which is
     * clamped up to the 0.63 minimum, so the result is -0.63 and points toward the start.
     */
    public final float computeVelocity(float coordinate, float towardsMin, float towardsMax, int direction) {
        float towardsCurrent = edgeRatios[direction] * towardsMin;
        float thresholdMax = clamp(towardsCurrent, 0f, maxEdges[direction]);
        float valueMin = computeEdgeValue(coordinate, thresholdMax);
        float valueMax = computeEdgeValue(towardsMin - coordinate, thresholdMax) - valueMin;
        float f;
        if (valueMax < 0f) {
            f = -interpolator.getInterpolation(-valueMax);
            f = clamp(f, -1f, 1f);
        } else if (valueMax > 0f) {
            f = interpolator.getInterpolation(valueMax);
            f = clamp(f, -1f, 1f);
        } else {
            return 0f;
        }
        if (f == 0f) return 0f;
        float threshold = minVelocities[direction];
        float towardsCurrentMin = minSpeeds[direction];
        float towardsCurrentMax = maxVelocities[direction];
        float towardsVelocity = threshold * towardsMax;
        if (f > 0f) return clamp(towardsVelocity * f, towardsCurrentMin, towardsCurrentMax);
        return -clamp(-towardsVelocity * f, towardsCurrentMin, towardsCurrentMax);
    }

    /**
     * Computes how far a coordinate reaches into an edge zone of the given size,
     * depending on the edge type.
     */
    public final float computeEdgeValue(float coordinate, float towardsMax) {
        // A zero-size zone returns 0 here, which also keeps the division below from dividing by
        // zero.
        if (towardsMax == 0f) return 0f;
        switch (edgeType) {
            case 0:
            case 1:
                if (coordinate < towardsMax) {
                    if (coordinate >= 0f)
                        return 1f - coordinate / towardsMax;
                    // A point beyond the edge counts as fully inside the zone only for type 1
                    // while a scroll is scheduled; otherwise it gives 0.
                    if (scheduled && edgeType == 1) return 1f;
                }
                break;
            case 2:
                // Type 2 measures only how far the point lies past the edge and is 0 anywhere
                // inside the view.
                if (coordinate < 0f)
                    return coordinate / -towardsMax;
        }
        return 0f;
    }

    public final void updateScroll() {
        if (running) {
            scheduled = false;
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        int time = (int) (currentTime - state.startTime);
        int max = state.duration;
        // Elapsed time is clamped to the range 0 to duration: with startTime 1000, now 1700 and
        // duration 500 it becomes 500.
        state.elapsed = time > max ? max : time < 0 ? 0 : time;
        state.offset = state.offsetAt(currentTime);
        state.lastTime = currentTime;
    }

    public final boolean canScrollFurther() {
        final ScrollState state = this.state;
        // This is the sign of the vertical velocity; a zero velocity gives 0/0 = NaN, which the
        // int cast turns into 0, so the method returns false.
        int sy = (int) (state.velocityY / Math.abs(state.velocityY));
        Math.abs(state.velocityX);
        if (sy == 0)
            return false;

        d0_2 list = target;
        int itemCount = list.getCount();
        if (itemCount == 0) return false;

        int children = list.getChildCount();
        int firstPosition = list.getFirstVisiblePosition();
        // Moving down is possible while items lie below the last visible child or that child
        // extends past the bottom; moving up mirrors this at the top.
        if (sy > 0) {
            return (firstPosition + children < itemCount) ||
                    (list.getChildAt(children - 1).getBottom() > list.getHeight());
        }
        return (firstPosition > 0) ||
                (list.getChildAt(0).getTop() < 0);
    }

    @Override
    public final boolean onTouch(View target, MotionEvent event) {
        if (!enabled) return false;
        switch (event.getActionMasked()) {
            // Down resets the gesture flags and then falls through, so the first touch position is
            // also turned into a velocity.
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                started = false;
            }
            // intentional fallthrough
            case MotionEvent.ACTION_MOVE: {
                // The touched view's size sets the edge zones, while this.view's size scales the
                // velocity.
                float x = target.getWidth();
                float y = target.getHeight();
                float velocityX = this.view.getWidth();
                float velocityY = this.view.getHeight();
                float x1 = computeVelocity(event.getX(), x, velocityX, 0);
                float y1 = computeVelocity(event.getY(), y, velocityY, 1);
                state.velocityX = x1;
                state.velocityY = y1;
                if (!scheduled && canScrollFurther()) {
                    if (scroller == null) scroller = new ScrollRunnable(0, this);
                    scheduled = true;
                    running = true;
                    // The runnable runs at once after the first start in a gesture or when there
                    // is no delay; otherwise it is posted on the animation timeline after the
                    // delay.
                    if (started || delay <= 0) scroller.run();
                    else {
                        int ignored = v.a;
                        this.view.postOnAnimationDelayed(scroller, (long) delay);
                    }
                    started = true;
                }
                break;
            }
            // Cancel falls through to the same handling as up.
            case MotionEvent.ACTION_CANCEL: {
            }
            case MotionEvent.ACTION_UP: {
                updateScroll();
            }
        }
        // The event is never consumed, so the view's own touch handling still runs.
        return false;
    }
}
