package cn.com.dranelix.network;

import app.http.HttpSetup;
import app.http.RequestOptions;
import app.base.lib.http.callback.Callback;
import app.http.master.BaseRequest;
import app.http.master.HttpMaster2;
import app.util.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.d0;
import l.h0;
import l.p_2;

import p.d_2;
import p.s;

/**
 * <pre>
 *      desc   : http 请求管理类, 提供简化的http请求接口
 * </pre>
 */
public enum HttpMaster {

    INSTANCE;

    /** Call 管理 */
    private Map<Long, HttpMaster2> mCallMap;

    /** http的一些相关配置等  */
    private RequestOptions mConfigure;

    private a0 mInterceptor;

    /** OkHttpClient */
    private d0 mOkHttpClient;

    /** retrofit */
    private s mRetrofit;

    /** 请求的唯一id */
    private volatile long mTaskIdIndex;

    HttpMaster() {
        mTaskIdIndex = 0L;
        mCallMap = new ConcurrentHashMap<>();
    }

    /**
     * 获取当前请求的根地址
     */
    public final String getBaseUrl() {
        RequestOptions configure = mConfigure;
        // Throws NullPointerException with this message if init has not been called.
        Objects.requireNonNull(configure, "请初始化相关配置信息");
        return configure.url;
    }

    /** 获取新的taskId */
    public final long nextTaskId(){
        // Returns the current value, then increments it. The first id is 0.
        return mTaskIdIndex++;
    }

    /** 根据 taskId 取消请求 */
    public void cancel(long taskId){
        // An unknown or already finished taskId is ignored.
        if(mCallMap.containsKey(taskId)){
            mCallMap.get(taskId).cancel();
            mCallMap.remove(taskId);
        }
    }

    /** 创建api接口 */
    public <T> T createApi(Class<T> clazz) {
        // mRetrofit is set only by init, so init must be called first.
        return mRetrofit.b(clazz);
    }

    /** 获取OkHttpClient */
    public d0 getHttpClient(){
        return mOkHttpClient;
    }

    /**
     *  初始化必要参数
     *
     * @param interceptor   请求拦截器
     * @param config        相关配置项
     */
    public void init(a0 interceptor, RequestOptions config){
        mInterceptor = interceptor;
        mConfigure = config;
        s.b_2 builder = new s.b_2()
                .b(getBaseUrl())
                .a(p.x.a.a.f());

        d0.b_2 clientBuilder = new d0.b_2()
                .a(new a0() {
                    @Override
                    public h0 a(a0.a chain) throws IOException {
                        if (mInterceptor != null) {
                            return mInterceptor.a(chain);
                        } else {
                            return chain.c(chain.S());
                        }
                    }
                });

        HttpSetup.configureClient(clientBuilder);

        // Values are in seconds, so a connectTimeout of 15 means 15 s. These are set after
        // HttpSetup.configureClient, so they override any timeouts it applied.
        clientBuilder.c(config.connectTimeout, TimeUnit.SECONDS);   // 连接超时
        clientBuilder.i(config.readTimeout, TimeUnit.SECONDS);      // 读取超时
        clientBuilder.f(config.writeTimeout, TimeUnit.SECONDS);     // 写出超时

        clientBuilder.g(true);
        clientBuilder.d(Arrays.asList(p_2.d, p_2.e, p_2.f));

        mOkHttpClient = clientBuilder.b();

        // The client must be built before it is handed to the Retrofit builder.
        builder.f(mOkHttpClient);

        mRetrofit = builder.d();

    }

    /** 基础请求 */
    public long request(BaseRequest request, Callback callback){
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
    public long request(BaseRequest request, final CachePolicy policy, Callback callback){

        // prepare runs before the call is created from the request.
        request.prepare();

        final long taskId = nextTaskId();

        d_2 oRequest;

        if (request.requestOptions.isUploadRequest) {
            oRequest = request.createUploadCall();
        } else {
            oRequest = request.createCall();
        }

        HttpMaster2 oMaster = new HttpMaster2(taskId,oRequest,request,policy,callback,new HttpMaster2.OnCompleteListener() {
            @Override
            public void onComplete(long taskId, HttpMaster2 httpMaster) {
                Logger.debug("execute complete");
                if(mCallMap.containsKey(taskId)){
                    mCallMap.remove(taskId);
                }
            }
        });

        // The entry is stored before execute, so a completion during execute still finds it and
        // removes it.
        mCallMap.put(taskId, oMaster);

        oMaster.execute();

        return taskId;

    }

}
