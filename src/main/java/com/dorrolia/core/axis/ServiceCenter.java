/*
 * Caches one service instance per interface class for the whole process and creates it on first
 * request. getAxisPoint loads a generated class named after the interface plus "$$Proxy" and asks
 * it to build the service. It then runs init on the service if it implements ServiceLifecycle, and
 * stores it. removeAxisPoint drops the entry and calls unInit.
 */
package com.dorrolia.core.axis;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceCenter {
    private static final String TAG = "AxisCenter";
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by both Companion methods. A concurrent map lets the unlocked first read in
     * getAxisPoint run alongside writers.
     */
    private static final ConcurrentHashMap<Class<?>, Object> mCenter = new ConcurrentHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 获取Service
         *
         * @param clazz service的接口
         */
        public final <T> T getAxisPoint(Class<T> clazz) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            T result = (T) mCenter.get(clazz);
            if (result == null) {
                // Double-checked lookup: another thread may have built and stored the service
                // between the first read and taking this lock, so the map is read again under the
                // lock.
                synchronized (clazz) {
                    try {
                        result = (T) mCenter.get(clazz);
                        if (result == null) {
                            Object instance = Class.forName(clazz.getCanonicalName() + "$$Proxy").newInstance();

                            //实例化服务
                            ServiceProvider provider = instance instanceof ServiceProvider ? (ServiceProvider) instance : null;
                            if (provider != null) {
                                result = (T) provider.buildService(clazz);
                            }
                            //触发初始化生命周期
                            ServiceLifecycle lifecycle = result instanceof ServiceLifecycle ? (ServiceLifecycle) result : null;
                            if (lifecycle != null) {
                                lifecycle.init();
                            }
                            // The service is stored only after init has run, so the unlocked fast
                            // path never hands out an uninitialised instance.
                            mCenter.put(clazz, result);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "newInstance Axis Service fail, " + e);
                        // Any failure, such as a missing proxy class, is logged and returns null
                        // without caching anything, so a later call tries again.
                        return null;
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return result;
        }

        /**
         * 销毁一个Service
         *
         * @param clazz service的接口
         */
        public final <T> void removeAxisPoint(Class<T> clazz) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Object instance = mCenter.remove(clazz);
            ServiceLifecycle lifecycle = instance instanceof ServiceLifecycle ? (ServiceLifecycle) instance : null;
            if (lifecycle != null) {
                lifecycle.unInit();
            }
        }
    }
}
