/*
 * Decides, for each touch gesture, whether the enclosing parent may intercept it, so this layout
 * can sit inside a horizontally paging parent. onInterceptTouchEvent records the down point, and
 * on each move it compares the horizontal and vertical distances from that point and tells the
 * parent either to stay out or to take over; up hands control back. The pullingDownAtTop flag is
 * recomputed on each event and shared with the requestDisallowInterceptTouchEvent override, which
 * drops children's requests to block the parent during a downward drag.
 */
package com.dranelix.lemonpet.gp.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.Logger;

public final class CoordinatorLayoutInViewPager2 extends CoordinatorLayout {

    /**
     * These hold the down point in this view's coordinates; move offsets are measured from it, not
     * from the previous move.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * When false, every vertical drag stays with this layout. It defaults to true and is changed
     * through setIsRecyclerViewScrollToTop.
     */
    public boolean canRecyclerViewScroll = true;
    /** Set while a drag goes down at the list's top: that drag is the parent's, whatever a child asks. */
    public boolean pullingDownAtTop;

    public CoordinatorLayoutInViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setIsRecyclerViewScrollToTop(boolean b) {
        canRecyclerViewScroll = b;
        Logger.debugWithTag("Drawerlayaut", "canRecyclerViewScroll " + canRecyclerViewScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
        if (event != null) {
            int action = event.getAction();
            // The flag is cleared on every event, so a downward drag only counts from the move
            // that detected it until the next intercepted event.
            pullingDownAtTop = false;
            if (action == MotionEvent.ACTION_DOWN) {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                // 按下是时候  告诉父层 不要拦截我的事件
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_MOVE) {
                int currentTouchX = (int) event.getX();
                int currentTouchY = (int) event.getY();
                int offsetX = Math.abs(currentTouchX - lastTouchX);
                int offsetY = Math.abs(currentTouchY - lastTouchY);
                // Horizontal drags are left to the parent
                if (offsetX > offsetY ) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if(canRecyclerViewScroll) {
                    // For example, a down at y=400 and a move to y=430 give +30, so the flag is
                    // set and the parent may intercept; a move to y=370 gives -30 and the parent
                    // is blocked.
                    pullingDownAtTop = currentTouchY - lastTouchY > 0;
                    getParent().requestDisallowInterceptTouchEvent(currentTouchY - lastTouchY < 0);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /** The scroll view's claim on a drag down at its top would keep the pager from turning back to the lawn. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only a child's request to block the parent during a downward drag is ignored; releases
        // and all other requests pass on unchanged.
        if (!(disallowIntercept && pullingDownAtTop)) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
