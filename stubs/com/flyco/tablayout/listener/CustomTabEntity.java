/*
 * Stand-in for CustomTabEntity of FlycoTabLayout (com.flyco.tablayout), which no registry
 * reachable here serves. Written from this project's callers: one tab of a CommonTabLayout.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown on the selected tab, 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown on the other tabs, 0 for none. */
    int getTabUnselectedIcon();
}
