/*
 * Splash provider that asks the ad centre for ads through a framework message for position 12 and
 * sends the reply to an AdResultListener. Once the image is drawn, SplashImageListener starts
 * countDown. The countdown sends onAdShown each second and onAdLoaded at zero, and keeps its
 * pending step in countDownTask so SkipClickListener can cancel it.
 */
package com.dranelix.appbase.ad.dranelix.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;

import app.core.manager.Framework;
import app.util2.BundleBuilder;
import app.log.sink.StatisticsUtil;
import app.thread.task.BaseTask;
import app.util.BinaryFunction;

import app.base.thread.AppExecutors;

import app.ad.provider.AdProvider;
import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;

public class FMAd implements AdProvider {

	/**
	 * This is the number of seconds the countdown starts from; SplashImageListener reads it
	 * through getCountdownSeconds.
	 */
	public int countdownSeconds = 5;

	/**
	 * The countdown's next step, kept so that a skip can cancel it.
	 */
	public BaseTask countDownTask;

	public static int getCountdownSeconds(FMAd ad) {
		return ad.countdownSeconds;
	}

	public static void runCountDown(FMAd ad, AdCallback callback, int seconds) {
		ad.countDown(callback, seconds);
	}

	@Override
	public void loadAd(AdEventListener adEventListener, Activity context,
			int size, final String viewType) {

	}

	@Override
	public void showAd(final AdCallback callback, final Activity activity,
			final ViewGroup adContainer, final View placeholderView) {
		StatisticsUtil.onEvent("ad_splash_load");

		Bundle bundle = new BundleBuilder()
				.putInt("ad_center_ad_position", 12)
				.getBundle();

		Framework.getInstance()
				.getEnvironment()
				.sendMessageForResult("ad_center_fetch_ads",
						bundle, new AdResultListener(this, activity, adContainer, callback, placeholderView));
	}

	// Reports the remaining time every second on the UI thread and skips once it reaches zero
	public final void countDown(final AdCallback callback, int seconds) {
		// With 5 seconds the calls are onAdShown(5000), then one step per second with 4000, 3000,
		// 2000 and 1000, and onAdLoaded on the sixth step, about five seconds after the first.
		if (seconds == 0) {
			callback.onAdLoaded();
		} else {
			callback.onAdShown(seconds * 1000L);
			// Each scheduling step overwrites countDownTask, so it holds the most recently
			// scheduled step.
			countDownTask = new BaseTask("FMAd[startCountDown]", NGRunnableEnum.UI) {
				@Override
				public void run() {
					countDown(callback, seconds - 1);
				}
			};
			AppExecutors.executeDelayed(countDownTask, 1000L);
		}
	}

	@Override
	public void loadFeedAds(AdCallback callback, ViewGroup container, BinaryFunction<Object, Integer, Object> feedAdCallback, Activity result, int intValue) {

	}

	@Override
	public String getName() {
		return "fm";
	}
}
