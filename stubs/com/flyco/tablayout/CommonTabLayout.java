/*
 * Stand-in for CommonTabLayout of FlycoTabLayout (com.flyco.tablayout), which no registry
 * reachable here serves. Written from this project's callers: a row of equal tabs made from
 * CustomTabEntity items; a tap selects a tab and tells the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Like FlycoTabLayout, builds a tab from each CustomTabEntity and reports taps as select or
 * reselect, but reads none of the library's tl_ attributes: colours and underline are fixed, and
 * the icon always sits above the title.
 */
public class CommonTabLayout extends FrameLayout implements TabStrip.Host {

    private final TabStrip strip;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, this);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        strip.removeAllViews();
        for (CustomTabEntity entity : tabEntities) {
            strip.addTab(entity.getTabTitle(), true);
        }
        setCurrentTab(Math.min(strip.getCurrentTab(), tabEntities.size() - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return strip.getCurrentTab();
    }

    public void setCurrentTab(int currentTab) {
        strip.setCurrentTab(currentTab);
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ((TextView) strip.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    @Override
    public void onTabClicked(int position) {
        int current = strip.getCurrentTab();
        if (position != current) {
            setCurrentTab(position);
        }
        TabStrip.dispatch(listener, current, position);
    }
}
