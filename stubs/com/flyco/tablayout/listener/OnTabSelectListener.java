/*
 * Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout), which no registry
 * reachable here serves. Written from this project's callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
