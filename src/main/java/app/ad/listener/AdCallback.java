/*
 * Events a provider reports while loading and showing an ad, from loading or failure through
 * display and close, plus which provider was picked.
 */
package app.ad.listener;

import app.ad.provider.AdProvider;

public interface AdCallback {

    /**
     * 广告请求到了
     */
    void onAdLoaded();

    /**
     * 广告被点击
     */
    void onAdClicked();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 广告请求异常
     */
    void onAdFailed(int code, String msg);

    /**
     * 广告展现
     */
    void onAdShown(long exposureTime);

    /**
     * 选择广告渠道
     */
    void onProviderChosen(AdProvider chosenProvider);
}
