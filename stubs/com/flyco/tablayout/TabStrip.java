/*
 * Part of the FlycoTabLayout stand-in (com.flyco.tablayout, served by no registry reachable
 * here): the row of tab labels shared by CommonTabLayout and SlidingTabLayout. Tapping a label
 * tells the owner; the current tab is drawn darker and underlined.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {

    static final int SELECTED_COLOR = Color.parseColor("#FF333333");
    static final int UNSELECTED_COLOR = Color.parseColor("#FF999999");

    interface Host {
        void onTabClicked(int position);
    }

    private final Paint indicatorPaint = new Paint();
    private final Host host;
    private int currentTab;

    TabStrip(Context context, Host host) {
        super(context);
        this.host = host;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Adds a tab after the others; it takes an equal share of the row when fill is true, else wraps its label. */
    TextView addTab(CharSequence title, boolean fill) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        final int position = getChildCount();
        tab.setOnClickListener(v -> host.onTabClicked(position));
        addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        updateTabs();
        return tab;
    }

    int getCurrentTab() {
        return currentTab;
    }

    void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    /** Tells the listener of a tap on position, as select or reselect. */
    static void dispatch(OnTabSelectListener listener, int current, int position) {
        if (listener == null) {
            return;
        }
        if (position == current) {
            listener.onTabReselect(position);
        } else {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == currentTab);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
