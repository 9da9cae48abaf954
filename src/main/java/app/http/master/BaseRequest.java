package app.http.master;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * One request sent through HttpMaster: its cache setting, its options and the Retrofit call that fetches it. T is
 * the type of the envelope's data.
 */
public abstract class BaseRequest<T> {

    public CacheConfig cacheConfig = new CacheConfig();

    public Options requestOptions = new Options();

    public static class Options {
        public boolean isUploadRequest;
    }

    /**
     * Runs before the call is made; subclasses set up the cache here or in configure()/configureCache().
     */
    public void prepare() {
        configure();
        configureCache();
    }

    public void configure() {
    }

    public void configureCache() {
    }

    /**
     * The call to run; subclasses build it here or under one of the other names below.
     */
    public Call<?> createCall() {
        Call<?> call = createResponseCall();
        if (call == null) call = createRequest();
        if (call == null) call = createObservable();
        if (call == null) call = request();
        if (call == null) call = buildRequest();
        return call;
    }

    public Call<?> createUploadCall() {
        return createCall();
    }

    public Call<?> createResponseCall() {
        return null;
    }

    public Call<?> createRequest() {
        return null;
    }

    public Call<?> createObservable() {
        return null;
    }

    public Call<?> request() {
        return null;
    }

    public Call<?> buildRequest() {
        return null;
    }

    public void reset() {
    }

    /**
     * The type argument T as the subclass gives it, for Gson.
     */
    public Type getType() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseRequest.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
