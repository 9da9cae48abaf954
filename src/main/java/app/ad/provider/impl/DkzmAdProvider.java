/*
 * Serves feed ads from DkzmAdManager under the name "dkzm"; loadAd and showAd return without doing
 * anything. loadFeedAds logs a load event, asks the manager for an ad, and logs a matching success
 * or failure event when the answer comes.
 */
package app.ad.provider.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dranelix.appbase.ad.dkzm.DkzmAdManager;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;

import app.util.BinaryFunction;
import app.log.sink.StatisticsUtil;

import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;
import app.ad.provider.AdProvider;

/**
 * dkzm 广告实现类
 */
public class DkzmAdProvider implements AdProvider {
    @Override
    public String getName() {
        return "dkzm";
    }

    @Override
    public void loadAd(AdEventListener eventListener, Activity activity, int scene, String scenePosInfo) {

    }

    @Override
    public void showAd(AdCallback adCallback, Activity activity, ViewGroup container, View decorView) {

    }

    @Override
    public void loadFeedAds(AdCallback adCallback, ViewGroup container, BinaryFunction<Object, Integer, Object> function,
                            Activity activity, int push) {
        StatisticsUtil.onEvent("news_ad_dkzm_load");
        // The push value goes to the manager and, on success, back to function along with the ad
        // item; when there is no ad, adCallback instead gets onAdFailed with code 0 and an empty
        // message.
        DkzmAdManager.INSTANCE.getAd(activity, new DkzmAdManager.AdListener() {
            @Override
            public void onNoAd() {
                StatisticsUtil.onEvent("news_ad_dkzm_load_fail");
                adCallback.onAdFailed(0, "");
            }

            @Override
            public void onAdLoaded(GetAdResponse.AdItem adItem) {
                StatisticsUtil.onEvent("news_ad_dkzm_load_success");
                function.invoke(adItem, push);
            }
        }, push);
    }
}
