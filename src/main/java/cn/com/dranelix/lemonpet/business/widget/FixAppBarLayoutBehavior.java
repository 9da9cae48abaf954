/*
 * Custom AppBarLayout behavior that cuts short non-touch (fling) nested scrolling once the app bar
 * can move no further. Both nested-scroll callbacks first let the standard behavior move the bar.
 * Each then hands the vertical delta to one shared check, which reads the bar's current offset and
 * stops the target's non-touch nested scroll at either end. Touch scrolling passes through
 * unchanged.
 */
package cn.com.dranelix.lemonpet.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * <pre>
 *      惯性（非触摸）滚动时，AppBarLayout 已完全展开或完全折叠后，停止目标 View 的嵌套滚动。
 * </pre>
 */
@Keep
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when the behavior
     * is named in a layout attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the full requested dy, before any part of it is consumed, so a fling at the bar's
     * limit is stopped on the pre-scroll pass.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx,  int dy, @NonNull  int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    /**
     * Passes dyUnconsumed, the part the scrolling child could not use, so an overscroll at the
     * child's edge is checked against the bar's position.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    /**
     * Acts only on non-touch (fling) scrolls. It calls ViewCompat.stopNestedScroll when the fling pushes past either end:
     * down with the bar fully expanded, or up with it fully collapsed.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // 1 表示非触摸（惯性）滚动
        if (type == 1) {
            // The offset is 0 when fully expanded and minus the total scroll range when fully
            // collapsed. With a range of 200, a collapsed bar reads -200.
            final int curOffset = getTopAndBottomOffset();
            if (dy < 0 && curOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
            // With range 200 and offset -200, a further upward fling (dy > 0) has nowhere to go,
            // so it is stopped.
            if (dy > 0 && curOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
