/*
 * Provider registered under the name "csj"; its load, show and feed-load methods return without
 * doing anything, so callbacks passed to it receive no event, not even a failure.
 */
package app.ad.provider.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.util.BinaryFunction;

import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;
import app.ad.provider.AdProvider;

/**
 * 穿山甲广告实现类
 */
public class CsjAdProvider implements AdProvider {

    @Override
    public void loadFeedAds(AdCallback adCallback, ViewGroup container, BinaryFunction<Object, Integer, Object> function,
                            Activity activity, int push) {

    }

    @Override
    public String getName() {
        // Matches the key AdProviderFactory uses to create this class.
        return "csj";
    }

    @Override
    public void loadAd(AdEventListener eventListener, Activity activity, int scene, String scenePosInfo) {

    }

    @Override
    public void showAd(AdCallback adCallback, Activity activity, ViewGroup container, View decorView) {
    }
}
