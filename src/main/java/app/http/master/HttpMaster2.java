/*
 * Runs one Retrofit call on a background executor, combined with a database cache according to a
 * CachePolicy, and posts every result to a Callback on the UI thread. execute() picks the cache
 * and network steps; runCacheRead parses stored JSON through parseResponse, and runNetRequest
 * either checks the HttpResponse envelope and saves it with saveCache or passes the raw body on.
 * notifySuccess, notifyRaw and notifyError form the only path to the callback. When the task ends,
 * the OnCompleteListener gets requestId and this instance, whether the run succeeded or threw.
 */
package app.http.master;

import android.text.TextUtils;

import app.base.thread.AppExecutors;
import app.thread.task.BaseTask;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.net.NetworkUtil;
import app.http.callback.Callback;
import app.http.callback.PageCallback;
import app.http.callback.ResponseCallback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;
import cn.com.dranelix.appbase.util.network.ENetType;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.CachePolicy;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.R;
import cn.com.dranelix.network.respon.HttpResponse;
import cn.com.dranelix.network.respon.PageInfo;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络网接口.
 */
public class HttpMaster2 {
    /**
     * Not used inside this class except to be handed back unchanged to the listener, so the owner
     * can match a completion to its request.
     */
    public long requestId;

    /**
     * A Retrofit Call can be executed only once, so each instance supports a single network run; a
     * second run makes call.execute() throw, which runNetRequest reports as an unknown error.
     */
    public Call call;
    public BaseRequest options;
    public CachePolicy cachePolicy;
    public Callback callback;
    public OnCompleteListener listener;

    /**
     * Once the call is cancelled, runNetRequest returns without any callback, but results already
     * read from the cache and posted still arrive.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 缓存读取结果
     */
    public class CacheResult {
        /**
         * Seconds since the epoch, as the cache reports them; the default of 0 makes CACHE_NET
         * treat the entry as stale.
         */
        public int time = 0; // 缓存的时间（单位秒）
        public boolean hit = false; // 是否命中缓存
    }

    /**
     * Shared by parseResponse and saveCache, so entries are written and read back with the same
     * field names.
     */
    public Gson gson = new Gson();

    public HttpMaster2(long requestId, Call call, BaseRequest options, CachePolicy cachePolicy, Callback callback, OnCompleteListener listener) {
            this.requestId = requestId;
        this.call = call;
        this.options = options;
        this.cachePolicy = cachePolicy;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Only the NULL and UNKNOW_TYPE network types count as offline; every other type is treated as
     * connected.
     */
    public final boolean isNetworkAvailable() {
        ENetType netType = NetworkUtil.getNetType(RuntimeContext.getContext());

        if (netType == ENetType.NULL || netType == ENetType.UNKNOW_TYPE) {
            return false;
        }
        return true;
    }

    /**
     * Needs "data" and "code"; "msg" and "page" are optional. A missing field, empty data or any parse
     * failure returns null.
     */
    public final HttpResponse parseResponse(String str, BaseRequest options, Gson gson) {
        try {
            JSONObject obj = new JSONObject(str);
            // get() throws when "data" is missing, which the catch below turns into null; a JSON
            // null becomes the text "null", which passes the empty check and later parses to null
            // data.
            String data = obj.get("data").toString();
            if (TextUtils.isEmpty(data)) {
                return null;
            }

            int code = obj.getInt("code");
            // Passing null as the fallback leaves msg null rather than empty when the field is
            // absent.
            String msg = obj.optString("msg", null);
            JSONObject pageObj = obj.optJSONObject("page");
            HttpResponse response = new HttpResponse();
            response.code = code;
            response.msg = msg;
            if (pageObj != null) {
                response.page = gson.fromJson(pageObj.toString(), PageInfo.class);
            }

            // options.getType() decides the class the data is parsed into, so it must match the
            // type the callback expects.
            response.data = gson.fromJson(data.toString(), options.getType());
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 执行网络请求
     */
    @SuppressWarnings("ConstantConditions")
    public void execute() {
        // Everything below runs on the network executor; callbacks reach the UI thread only
        // through the notify methods.
        AppExecutors.submit(new BaseTask(NGRunnableEnum.NETWORK) {
            @Override
            public void run() {
                // The request must be prepared before both the cache read and the network call,
                // since both use its cacheConfig and type.
                options.prepare();
                try {
                    switch (cachePolicy) {
                        case CACHE_NET:
                            CacheResult result = runCacheRead(options, callback);
                            // The network call runs on a miss, on a missing time, or when the
                            // entry is older than maxAgeSeconds. Example: saved at 1000, now 1100,
                            // maxAgeSeconds 60 gives an age of 100, which is over 60, so the
                            // callback gets a cache success and then the network result. With the
                            // default of 0, any entry older than the current second is refreshed.
                            if (!result.hit || result.time <= 0
                                    || (int) (System.currentTimeMillis() / 1000) - result.time > options.cacheConfig.maxAgeSeconds) { // 未命中缓存或缓存已过期
                                runNetRequest(options, callback);
                            }
                            break;
                        case ONLY_CACHE:
                            // On a miss nothing is posted at all, so the caller hears only from
                            // the listener.
                            runCacheRead(options, callback);
                            break;
                        case CACHE_PRIORITY:
                            // Unlike CACHE_NET, a hit is used however old it is and no network
                            // call follows.
                            CacheResult cacheResult = runCacheRead(options, callback);
                            // 如果没有命中缓存那么以下逻辑那么发起一次网络请求
                            if (!cacheResult.hit) {
                                runNetRequest(options, callback);
                            }
                            break;
                        default:
                            // Any other policy skips the cache read, although a successful
                            // response may still be saved.
                            runNetRequest(options, callback);
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions are swallowed here, so the callback may receive nothing; a null
                    // cachePolicy ends up here too, because switching on null throws.
                    e.printStackTrace();
                } finally {
                    // Runs whether or not an exception was thrown, so the owner can release this
                    // instance in every case.
                    if (listener != null) {
                        listener.onComplete(requestId, HttpMaster2.this);
                    }
                }
            }
        });

    }

    /**
     * 带回调的异步的网络请求
     */
    public final void runNetRequest(final BaseRequest options, final Callback callback) {
        // 如果无网络连接直接失败，无需做其他操作
        if (!isNetworkAvailable()) {
            // Returns before executing the call, so no request is sent when offline.
            notifyError(DataFrom.Net, options, ErrorInfo.nullNetworkError(), callback);
            return;
        }
        Response response = null;
        try {
            // Blocks this worker thread until the response arrives; an exception leaves response
            // null, which becomes an unknown error unless the call was cancelled.
            response = call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When call.isCanceled() is true, the run ends without any callback, even after an exception.
        if (call.isCanceled()) {
            return;
        }

        if (response == null) {
            notifyError(DataFrom.Net, options, ErrorInfo.unknownError(), callback);
        } else if (!response.isSuccessful()) {// 不成功
            // A non-2xx HTTP status; when the error body yields nothing, the error falls back to
            // CODE_BIZ_ERROR (-102) with the parse-error text.
            ErrorInfo errorInfo = ErrorInfo.parseResponse(response);
            if (errorInfo == null) {
                errorInfo = new ErrorInfo(ErrorCodes.CODE_BIZ_ERROR, getParseErrorMessage());
            }
            notifyError(DataFrom.Net, options, errorInfo, callback);
        } else { // 成功
            HttpResponse r = null;
            // The enabled flag decides whether the body is treated as an HttpResponse envelope at
            // all, not only whether it is cached.
            boolean cacheActive = options.cacheConfig.enabled;
            if (cacheActive) {
                r = (HttpResponse) response.body();
                if (r == null) {
                    notifyError(DataFrom.Net, options, ErrorInfo.serviceError(), callback);
                } else if (r.code == 200) { // 后台返回成功，调用成功接口，并保存到缓存
                    Logger.debug(gson.toJson(r));
                    saveCache(options, options.cacheConfig, r);
                    notifySuccess(DataFrom.Net, options, r, callback);
                } else { // 服务器内部错误，但没有发生异常，因此，只是退回错误提示
                    Logger.debug(r.msg);
                    // An empty server message is replaced by the generic business-error text, so
                    // onError always gets a message.
                    String tip = TextUtils.isEmpty(r.msg) ? getBizErrorMessage() : r.msg;
                    notifyError(DataFrom.Net, options, new ErrorInfo(r.code, tip), callback);
                }
            } else {
                // The body goes straight to onSuccess without the PageCallback or ResponseCallback
                // dispatch, and those classes leave onSuccess empty.
                notifyRaw(DataFrom.Net, options, response.body(), callback);
            }
        }
    }

    public final String getBizErrorMessage() {
        return ResourceUtils.getString2(R.string.str_error_parser_biz_data);
    }

    public final String getParseErrorMessage() {
        return ResourceUtils.getString2(R.string.str_error_parser_data);
    }



    public final CacheResult runCacheRead(final BaseRequest options, final Callback callback) {
        CacheResult result = new CacheResult();
        // Without a key the read is a miss, and no database access happens.
        String cacheKey = buildCacheKey(options);
        if (TextUtils.isEmpty(cacheKey)) {
            return result; // 无缓存key,直接返回
        }

        try {
            String cacheContent = CommonDBCache.INSTANCE.getString(cacheKey);
            int cacheUpdateTime = CommonDBCache.INSTANCE.getCacheUpdateTime(cacheKey);
            if (TextUtils.isEmpty(cacheContent)) {
                return result;
            }

            final HttpResponse oo = parseResponse(cacheContent, options, gson);
            // An entry whose data parses to null counts as a miss, so CACHE_NET and CACHE_PRIORITY
            // fall back to the network.
            if (oo != null && oo.data != null) {
                notifySuccess(DataFrom.Cache, options, oo, callback);
                result.hit = true;
                // Set only after the success is posted; an exception after the post still returns
                // a result that reports a miss.
                result.time = cacheUpdateTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void saveCache(BaseRequest options, CacheConfig cacheConfig, HttpResponse response) {
        // The cache is written only when the key is set, and only on the 200-code path in
        // runNetRequest.
        if (TextUtils.isEmpty(cacheConfig.key) || response == null) {
            return;
        }
            // Gson leaves out null fields by default, so an entry saved with null data lacks
            // "data" and later reads back as a miss.
            String content = gson.toJson(response);
            CommonDBCache.INSTANCE.put(buildCacheKey(options), content);
    }

    public final String buildCacheKey(BaseRequest options) {
        if (options == null || TextUtils.isEmpty(options.cacheConfig.key)) {
            return null;
        }
        // Prefixing the request's class name keeps equal keys in different request classes apart:
        // class FooRequest with key "list" gives the class name followed directly by "list".
        return options.getClass().getName() + options.cacheConfig.key;
    }

    public final void notifySuccess(final DataFrom from, final BaseRequest options, final HttpResponse response, final Callback callback) {
        if (callback != null) {
            // Posted to the UI thread, so cache and network successes arrive there in the order
            // they were posted.
            AppExecutors.runOnUi(new BaseTask("HttpMaster[successCallbackInUI]", NGRunnableEnum.NETWORK) {
                @Override
                public void run() {
                    // PageCallback is checked first, then ResponseCallback; any other Callback
                    // gets the plain onSuccess with the data alone.
                    if (callback instanceof PageCallback) {
                        ((PageCallback) callback).onPageSuccess(from, response.data, response.page);
                    } else if (callback instanceof ResponseCallback) {
                        ((ResponseCallback) callback).onResponse(from, response, response.data);
                    } else {
                        callback.onSuccess(from, response.data);
                    }

                }
            });
        }
    }

    public final void notifyRaw(final DataFrom from, final BaseRequest options, final Object raw, final Callback callback) {
        if (callback != null) {
            AppExecutors.runOnUi(new BaseTask("HttpMaster[successCallbackInUI]", NGRunnableEnum.NETWORK) {
                @Override
                public void run() {
                    callback.onSuccess(from, raw);
                }
            });
        }
    }

    public final void notifyError(final DataFrom from, final BaseRequest options, final ErrorInfo info, final Callback callback) {
        // Unlike the success path, the task is posted even when callback is null, and the null
        // check happens on the UI thread.
        AppExecutors.runOnUi(new BaseTask("HttpMaster[errorCallbackInUi]", NGRunnableEnum.UI) {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(from, info);
                }
            }
        });
    }

    public interface OnCompleteListener {
        void onComplete(long requestId, HttpMaster2 master);
    }
}
