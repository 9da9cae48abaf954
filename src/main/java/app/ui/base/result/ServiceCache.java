/*
 * Base request that lazily creates HTTP service APIs through HttpMaster. It caches them in one
 * static map keyed by interface name, which every ServiceCache subclass and instance shares.
 */
package app.ui.base.result;

import cn.com.dranelix.network.HttpMaster;

import app.http.master.BaseRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class ServiceCache<T> extends BaseRequest<T> {

    public static final HashMap<String, Object> services = new HashMap<String, Object>();
    public static final ServiceCache.Companion companion = new ServiceCache.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public <K> K getApi(Class<K> serviceClass) {
        Intrinsics.checkParameterIsNotNull(serviceClass, "serviceClass");
        // Locking the shared map makes lookup and creation one step, so concurrent first calls for
        // one interface create a single API. Example: two calls with the same class return the
        // same object; the first creates and stores it, the second reads it back. A null from
        // createApi is stored but reads as absent, so it is created again on the next call.
        synchronized (ServiceCache.services) {
            Object service = ServiceCache.services.get(serviceClass.getName());
            if (null != service) {
                return (K) service;
            } else {
                HttpMaster httpMaster = HttpMaster.INSTANCE;
                Object api = httpMaster.createApi(serviceClass);
                String name = serviceClass.getName();
                Intrinsics.checkExpressionValueIsNotNull(name, "serviceClass.name");
                ServiceCache.services.put(name, api);
                return (K) api;
            }
        }
    }
}
