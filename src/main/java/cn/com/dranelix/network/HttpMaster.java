/*
 * Central HTTP entry point; its state lives in static fields, and the single enum constant adds
 * nothing. init must run first: it stores the interceptor and options and builds one OkHttpClient
 * and one Retrofit that share that client. getBaseUrl, createApi, getHttpClient and request all
 * depend on that setup. Each request is prepared, given a new task id, turned into a Retrofit call
 * and wrapped in an HttpMaster2. The wrapper stays in mCallMap until its completion callback runs
 * or cancel removes it.
 */
package cn.com.dranelix.network;

import app.http.HttpSetup;
import app.http.RequestOptions;
import app.http.callback.Callback;
import app.http.master.BaseRequest;
import app.http.master.HttpMaster2;
import app.util.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *      desc   : http 请求管理类, 提供简化的http请求接口
 * </pre>
 */
public enum HttpMaster {

    INSTANCE;

    /** Call 管理 */
    private static Map<Long, HttpMaster2> mCallMap = new ConcurrentHashMap<>();

    /** http的一些相关配置等  */
    private static RequestOptions mConfigure;

    /**
     * Read on every request by the delegating interceptor built in init. When it is null, requests
     * pass straight through.
     */
    private static Interceptor mInterceptor;

    /** OkHttpClient */
    private static OkHttpClient mOkHttpClient;

    /** retrofit */
    private static Retrofit mRetrofit;

    /** 请求的唯一id */
    private static volatile long mTaskIdIndex = 0L;

    HttpMaster() {
    }

    /**
     * 获取当前请求的根地址
     */
    public static String getBaseUrl() {
        RequestOptions configure = mConfigure;
        // Throws NullPointerException with this message if init has not stored a configuration.
        Objects.requireNonNull(configure, "请初始化相关配置信息");
        return configure.url;
    }

    /** 获取新的taskId */
    public static synchronized long nextTaskId(){
        // The method is synchronized because volatile alone does not make ++ atomic. Ids start at
        // 0: the first call returns 0 and leaves the counter at 1.
        return mTaskIdIndex++;
    }

    /** 根据 taskId 取消请求 */
    public static void cancel(long taskId){
        // Removing first means a cancelled task leaves the map. An unknown or already completed id
        // is a no-op.
        HttpMaster2 master = mCallMap.remove(taskId);
        if(master != null){
            master.cancel();
        }
    }

    /** 创建api接口 */
    public static <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    /** 获取OkHttpClient */
    public static OkHttpClient getHttpClient(){
        return mOkHttpClient;
    }

    /**
     *  初始化必要参数
     *
     * @param interceptor   请求拦截器
     * @param config        相关配置项
     */
    public static void init(Interceptor interceptor, RequestOptions config){
        mInterceptor = interceptor;
        mConfigure = config;
        // getBaseUrl throws when config is null, but by then mInterceptor and mConfigure have
        // already been assigned.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        if (mInterceptor != null) {
                            return mInterceptor.intercept(chain);
                        } else {
                            return chain.proceed(chain.request());
                        }
                    }
                });

        // The timeouts are set after this call, so they replace any timeouts it may configure.
        HttpSetup.configureClient(clientBuilder);

        clientBuilder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);   // 连接超时
        clientBuilder.readTimeout(config.readTimeout, TimeUnit.SECONDS);      // 读取超时
        clientBuilder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);     // 写出超时

        clientBuilder.retryOnConnectionFailure(true);
        // Allows modern TLS, compatible TLS and plain-text HTTP connections.
        clientBuilder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

        mOkHttpClient = clientBuilder.build();

        // Retrofit uses the same client, so APIs from createApi share the interceptor and timeouts
        // of getHttpClient.
        builder.client(mOkHttpClient);

        mRetrofit = builder.build();

    }

    /** 基础请求 */
    public static long request(BaseRequest request, Callback callback){
        // Defaults to network-only fetching.
        return request(request, CachePolicy.ONLY_NET, callback);
    }

    /**
     *  发起请求
     *
     *  @param request      请求实例
     *  @param callback     回调
     *  @return
     *      返回 taskId, 供取消请求与回调
     *
     */
    public static long request(BaseRequest request, final CachePolicy policy, Callback callback){

        // prepare runs before the call is created, so the request options read below reflect it.
        request.prepare();

        final long taskId = nextTaskId();

        Call oRequest;

        if (request.requestOptions.isUploadRequest) {
            oRequest = request.createUploadCall();
        } else {
            oRequest = request.createCall();
        }

        // The completion listener removes the task's entry, so finished requests do not accumulate
        // in the map.
        HttpMaster2 oMaster = new HttpMaster2(taskId,oRequest,request,policy,callback,new HttpMaster2.OnCompleteListener() {
            @Override
            public void onComplete(long taskId, HttpMaster2 httpMaster) {
                Logger.debug("execute complete");
                if(mCallMap.containsKey(taskId)){
                    mCallMap.remove(taskId);
                }
            }
        });

        // The wrapper is registered before execute, so cancel(taskId) can find it while the
        // request is running.
        mCallMap.put(taskId, oMaster);

        oMaster.execute();

        // The returned id is the key to pass to cancel.
        return taskId;

    }

}
