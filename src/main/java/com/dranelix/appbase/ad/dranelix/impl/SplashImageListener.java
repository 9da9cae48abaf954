/*
 * Reacts to Fresco's result for the splash image. A failed load reports onAdFailed(0, "") unless
 * the activity is finishing. A set image makes the ad live: it names FMAd as the chosen provider,
 * wires the skip and click listeners, starts the countdown and sends mark_self_ad_show.
 */
package com.dranelix.appbase.ad.dranelix.impl;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.appbase.ad.model.pojo.Ad;

import app.core.manager.Framework;
import app.util2.BundleBuilder;
import app.log.sink.StatisticsUtil;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class SplashImageListener extends BaseControllerListener<ImageInfo> {

	final AdResultListener adResultListener;
	final Ad ad;
	final SimpleDraweeView imageView;

	public SplashImageListener(AdResultListener adResultListener, Ad ad, SimpleDraweeView imageView) {
		this.adResultListener = adResultListener;
		this.ad = ad;
		this.imageView = imageView;
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		if (adResultListener.activity.isFinishing()) {
			return;
		}
		adResultListener.callback.onAdFailed(0, "");
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
		super.onFinalImageSet(id, imageInfo, anim);
		// The show statistic is recorded before the checks below, so it is counted even when
		// imageInfo is null or the activity is finishing.
		StatisticsUtil.onEventWithLabel("ad_splash_show",
				String.valueOf(ad.getAdId()));

		if (null != imageInfo) {
			if (adResultListener.activity.isFinishing()) {
				return;
			}
			adResultListener.callback.onProviderChosen(adResultListener.fmAd);

			// The placeholder view passed to showAd becomes the skip button.
			adResultListener.placeholderView.setOnClickListener(new SkipClickListener(this));
			imageView.setOnClickListener(new AdClickListener(this));
			FMAd.runCountDown(adResultListener.fmAd, adResultListener.callback, FMAd.getCountdownSeconds(adResultListener.fmAd));

			Framework.getInstance().getEnvironment().sendMessage("mark_self_ad_show",
					new BundleBuilder().putLong("ad_center_ad_id", ad.getAdId()).getBundle());
		}
	}
}
