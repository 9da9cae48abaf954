/*
 * A drawer layout that holds two flags set from outside and a drawer width fixed at construction;
 * nothing in this class reads the flags.
 */
package com.dranelix.lemonpet.gp.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.display.ScreenUtil;

public final class DrawerLayoutWithViewPager extends DrawerLayout {
    public boolean noPet;
    public boolean inLawnPage;
    public final int drawerWidth;

    public DrawerLayoutWithViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayoutWithViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width is three quarters of the screen height, not the width: a 1920-pixel-tall
        // screen gives 1440.
        drawerWidth = (int) (ScreenUtil.getScreenHeight() * 3 / 4.0f);
    }

    public final void setIsNoPet(boolean isNoPet) {
        noPet = isNoPet;
    }

    public final void setIsInLawnPage(boolean isInLawnPage) {
        inLawnPage = isInLawnPage;
    }
}
