/*
 * Sends one GET to a tracking URL through the external ad API, with the device user agent and with
 * its cache config disabled.
 */
package app.ad.request.dkzm;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.HttpResponse;

import app.ad.api.DkzmAdApi;
import app.ui.base.result.ServiceCache;
import app.util.DeviceUtil;

import retrofit2.Call;

public class AdReportTask extends ServiceCache<Void> {
    public DkzmAdApi api;
    public String url;

    public AdReportTask(String url) {
        api = HttpMaster.INSTANCE.createApi(DkzmAdApi.class);
        this.url = url;
    }

    @Override
    public void prepare() {
        super.prepare();
        cacheConfig.enabled = false;
    }

    @Override
    public Call<Void> createCall() {
        return api.pingUrl(DeviceUtil.getUserAgent(RuntimeContext.getContext()), url);
    }

    @Override
    public Call<HttpResponse<Void>> createResponseCall() {
        // Returns null because this task supplies its request through createCall instead of the
        // HttpResponse-wrapped call.
        return null;
    }
}
