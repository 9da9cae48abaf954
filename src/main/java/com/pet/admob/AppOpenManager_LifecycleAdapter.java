/*
 * Dispatches lifecycle events to AppOpenManager by hand: ON_START calls onStart and returns,
 * ON_PAUSE calls onPause, and other events and the catch-all pass do nothing. When a
 * MethodCallsLogger is given, each call runs only if the logger approves it.
 */
package com.pet.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter
{
    public final AppOpenManager target;

    public AppOpenManager_LifecycleAdapter(AppOpenManager target)
    {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                target.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                target.onPause();
            }
        }
    }
}
