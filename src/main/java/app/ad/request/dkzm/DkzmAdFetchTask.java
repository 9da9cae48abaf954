/*
 * Builds and sends an ad request to the external ad server. createCall posts a DkzmRequest, filled
 * from device, network, screen and app data, to the URL in a system property, or to the default
 * constant if that property is unset. prepare disables caching. createResponseCall returns null,
 * since the reply is a bare GetAdResponse rather than an HttpResponse.
 */
package app.ad.request.dkzm;

import android.content.Context;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.util.SIMCardUtil;
import cn.com.dranelix.appbase.util.network.ENetType;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.ad.dkzm.model.api.model.DkzmRequest;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;

import app.ad.api.DkzmAdApi;
import app.ui.base.result.ServiceCache;
import app.util.AppVersion;
import app.util.DeviceUtil;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;
import app.util.net.NetworkUtil;

import retrofit2.Call;

public class DkzmAdFetchTask extends ServiceCache<GetAdResponse> {
    /** The ad server's address is a setting (a system property); the fixed address is its default. */
    public static final String AD_URL_PROPERTY = "lemonpet.dkzm_ad_url";
    public static final String DEFAULT_AD_URL = "http://203.0.113.10:8303/qing";

    /**
     * Sent as the request's adid; AdRequester passes an empty string.
     */
    public String slotId;
    public DkzmAdApi api;

    public DkzmAdFetchTask(String slotId) {
        api = HttpMaster.INSTANCE.createApi(DkzmAdApi.class);
        this.slotId = slotId;
    }

    @Override
    public void prepare() {
        super.prepare();
        cacheConfig.enabled = false;
    }

    @Override
    public Call<GetAdResponse> createCall() {
        // The property is read each time a call is created, so a changed value applies from the
        // next request.
        return api.postAdRequest(DeviceUtil.getUserAgent(RuntimeContext.getContext()),
                System.getProperty(AD_URL_PROPERTY, DEFAULT_AD_URL), buildDkzmRequest());
    }

    @Override
    public Call<HttpResponse<GetAdResponse>> createResponseCall() {
        return null;
    }

    public final DkzmRequest buildDkzmRequest() {
        // Maps the network type to the request's connection code: WIFI 1, 2G 2, 3G 3 and 4G 4. Any
        // other type keeps the initial 0.
        ENetType netType = NetworkUtil.getNetType(RuntimeContext.getContext());
        long connType = 0;
        switch (netType) {
            case NET_2G:
                connType = 2L;
                break;
            case NET_3G:
                connType = 3L;
                break;
            case NET_4G:
                connType = 4L;
                break;
            case WIFI:
                connType = 1L;
                break;
        }
        Context context = RuntimeContext.getContext();
        // The carrier is sent as the operator enum's ordinal, so reordering that enum's constants
        // changes the values sent.
        long operator = SIMCardUtil.getOperator(context).ordinal();
        // Long.valueOf(String.valueOf(...)) turns the int screen sizes into Long values for the
        // builder. The ad height comes from DensityUtil.dpToPx(270) rather than from the screen.
        return new DkzmRequest.Builder()
                .setCua(DeviceUtil.getUserAgent(context))
                .setVos(DeviceUtil.getOsVersion())
                .setClientOs(0L)
                .setMuidType(1L)
                .setMuid(DeviceUtil.getDeviceId(context))
                .setConn(connType)
                .setCarrier(operator)
                .setClientWidth(Long.valueOf(String.valueOf(ScreenUtil.getScreenWidth())))
                .setChannel(Long.valueOf(String.valueOf(ScreenUtil.getScreenHeight())))
                .setVendor(DeviceUtil.getBrand())
                .setModel(DeviceUtil.getModel())
                .setTdevice(1L)
                .setClientOrientation(0L)
                .setCmac(DeviceUtil.getMacAddress(context))
                .setAid(DeviceUtil.getAndroidId(context))
                .setAdWidth(ScreenUtil.getScreenWidth())
                .setAdHeight(DensityUtil.dpToPx(270.0F))
                .setAppPack(context.getPackageName())
                .setAppName("极速清理大师")
                .setAdid(slotId)
                .setAdType(3L)
                .setWifi(DeviceUtil.getSsid(context))
                .setImsi(DeviceUtil.getDeviceId(context))
                .setWifiId(String.valueOf(DeviceUtil.getCellId(context)))
                .setWifiMac(DeviceUtil.getBssid(context))
                .setAppVer(String.valueOf(AppVersion.getVersionCode(context)))
                .build();
    }

}
