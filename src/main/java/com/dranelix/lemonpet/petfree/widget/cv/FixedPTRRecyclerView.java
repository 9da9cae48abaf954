/*
 * RecyclerView that decides, for each touch event, whether its parent may intercept the gesture.
 * It claims every new touch, then on each move hands control back to the parent unless the finger
 * has moved more sideways than up or down since the previous event.
 */
package com.dranelix.lemonpet.petfree.widget.cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 修复PullToRefresh和RecyclerView的滑动冲突问题
 */
public final class FixedPTRRecyclerView extends RecyclerView {

  public int lastTouchX;

  public int lastTouchY;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int x = (int)ev.getX();
    int y = (int)ev.getY();
    int action = ev.getAction();
    if(action != MotionEvent.ACTION_DOWN) {
      if(action == 2) { // 手指移动
        int dx = x - this.lastTouchX;
        int dy = y - this.lastTouchY;
        if(Math.abs(dx) > Math.abs(dy)) { // 用户认为是横向滑动则不影响下拉刷新
          this.getParent().requestDisallowInterceptTouchEvent (true);
        }
        else {
          this.getParent().requestDisallowInterceptTouchEvent(false);
        }
      }
    }
    else {
      this.getParent().requestDisallowInterceptTouchEvent (true);
    }

    // Updated on every event, so each move is compared with the previous event rather than with
    // the touch start; a move of dx 5, dy 3 keeps the parent blocked.
    this.lastTouchX = x;
    this.lastTouchY = y;
    return super.dispatchTouchEvent(ev);
  }

  public FixedPTRRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
