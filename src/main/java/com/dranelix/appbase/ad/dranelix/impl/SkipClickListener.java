package com.dranelix.appbase.ad.dranelix.impl;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {

	private final SplashImageListener splashImageListener;

	public SkipClickListener(SplashImageListener splashImageListener) {
		this.splashImageListener = splashImageListener;
	}

	@Override
	public void onClick(View v) {
		// Skipping sends onAdLoaded, the same event the countdown sends on reaching zero.
		splashImageListener.adResultListener.callback.onAdLoaded();
	}
}
