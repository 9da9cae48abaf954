package app.ad.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.util.BinaryFunction;

import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;

/**
 * 广告渠道提供类，csj、gdt等提供者都必须继承该类
 */
public interface AdProvider {

    /**
     * 获取渠道名
     */
    String getName();

    /**
     * 加载广告
     */
    void loadAd(AdEventListener eventListener, Activity activity, int scene, String scenePosInfo);

    /**
     * 展示广告
     */
    void showAd(AdCallback adCallback, Activity activity, ViewGroup container, View decorView);

    /**
     * 获取信息流
     */
    void loadFeedAds(AdCallback adCallback, ViewGroup container, BinaryFunction<Object, Integer, Object> function,
                     Activity activity, int width);
}
