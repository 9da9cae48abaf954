package com.dranelix.appbase.ad.dranelix.impl;

import android.view.View;

import app.base.thread.AppExecutors;

public class SkipClickListener implements View.OnClickListener {

	private final SplashImageListener splashImageListener;

	public SkipClickListener(SplashImageListener splashImageListener) {
		this.splashImageListener = splashImageListener;
	}

	@Override
	public void onClick(View v) {
		// Skipping cancels the countdown and sends onAdLoaded, the same event the countdown sends on
		// reaching zero.
		AppExecutors.removeCallbacks(splashImageListener.adResultListener.fmAd.countDownTask);
		splashImageListener.adResultListener.callback.onAdLoaded();
	}
}
