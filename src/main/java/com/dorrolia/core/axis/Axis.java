/*
 * Gives callers a static entry point for fetching and discarding services that are keyed by
 * interface class. getService goes through the Companion to ServiceCenter, which builds and caches
 * one instance per interface. destroyService removes that cached instance, so the next lookup
 * builds a fresh one. Both Companion methods reject a null interface through Intrinsics, which
 * throws before any delegation happens.
 */
package com.dorrolia.core.axis;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Axis {
    public static final Companion Companion = new Companion(null);

    public static <T> T getService(Class<T> serviceInterface) {
        return Companion.getService(serviceInterface);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 获取Service
         *
         * @param serviceInterface Service所在的接口
         * @return Service实例
         */
        public final <T> T getService(Class<T> serviceInterface) {
            Intrinsics.checkNotNullParameter(serviceInterface, "serviceInterface");
            return ServiceCenter.Companion.getAxisPoint(serviceInterface);
        }

        /**
         * 回收Service
         *
         * @param serviceInterface Service的接口
         */
        public final <T> void destroyService(Class<T> serviceInterface) {
            Intrinsics.checkNotNullParameter(serviceInterface, "serviceInterface");
            ServiceCenter.Companion.removeAxisPoint(serviceInterface);
        }

    }
}
