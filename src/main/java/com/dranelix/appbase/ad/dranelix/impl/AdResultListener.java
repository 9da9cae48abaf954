/*
 * Receives the ad centre's reply to the fetch request FMAd sends and turns it into a splash view.
 * On a successful, non-empty reply it adds a full-size image view to the container and starts
 * loading the first ad's pic1, handing later events to SplashImageListener; otherwise it reports
 * onAdFailed(0, ""). Its package-private fields give SplashImageListener and the click listeners
 * the provider, activity, callback and skip view.
 */
package com.dranelix.appbase.ad.dranelix.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dranelix.genericframework.basic.IResultListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.appbase.ad.model.pojo.Ad;

import app.util.CommonUtils;
import app.image.FrescoHelper;
import app.log.sink.StatisticsUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import app.ad.listener.AdCallback;

import java.util.List;

public class AdResultListener extends IResultListener {

	final FMAd fmAd;
	final Activity activity;
	final AdCallback callback;
	final View placeholderView;
	final ViewGroup container;

	public AdResultListener(FMAd fmAd, Activity activity, ViewGroup adContainer, AdCallback callback, View placeholderView) {
		this.fmAd = fmAd;
		this.activity = activity;
		this.container = adContainer;
		this.callback = callback;
		this.placeholderView = placeholderView;
	}

	@Override
	public void onResult(Bundle bundle) {
		// A finishing activity gets no view and no callback at all, so the caller hears neither
		// success nor failure.
		if (activity.isFinishing()) {
			return;
		}

		boolean result = bundle.getBoolean("ad_center_result", false);
		boolean hasData = bundle.getBoolean("ad_center_has_data", false);

		if (hasData) {
			StatisticsUtil.onEvent("ad_splash_has_data");
		}
		List<Ad> ads = (List<Ad>) bundle.getSerializable("ad_center_ad_object");

		if (result && !CommonUtils.isEmpty(ads)) {
			SimpleDraweeView imageView = new SimpleDraweeView(activity);
			imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
			container.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// Only the first returned ad is shown
			Ad ad = ads.get(0);
			StatisticsUtil.onEventWithLabel("ad_splash_render",
					String.valueOf(ad.getAdId()));

			// The tag lets AdClickListener read the Ad back from the clicked view.
			imageView.setTag(ad);

			FrescoHelper.loadUrlDefault(imageView, ad.getPic1(), new SplashImageListener(this, ad, imageView));
		} else {
			callback.onAdFailed(0, "");
		}
	}
}
