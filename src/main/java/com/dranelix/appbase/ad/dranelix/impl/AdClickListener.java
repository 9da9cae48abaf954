/*
 * Handles a click on the splash image. It records a statistic and sends mark_self_ad_click for the
 * listener's ad. Then, if the clicked view carries an Ad tag, it sends that Ad in click_self_ad
 * and reports onAdClicked to the caller.
 */
package com.dranelix.appbase.ad.dranelix.impl;

import android.view.View;

import com.dranelix.appbase.ad.model.pojo.Ad;

import app.core.manager.Framework;
import app.util2.BundleBuilder;
import app.log.sink.StatisticsUtil;

public class AdClickListener implements View.OnClickListener {

	private final SplashImageListener splashImageListener;

	public AdClickListener(SplashImageListener splashImageListener) {
		this.splashImageListener = splashImageListener;
	}

	@Override
	public void onClick(View v) {
		StatisticsUtil.onEventWithLabel("ad_splash_click",
				String.valueOf(splashImageListener.ad.getAdId()));

		Framework.getInstance()
				.getEnvironment()
				.sendMessage("mark_self_ad_click",
						new BundleBuilder().putLong("ad_center_ad_id",
								splashImageListener.ad.getAdId())
								.getBundle());

		// AdResultListener tags the image view with its Ad; without a tag, only the statistic and
		// the mark message go out.
		Ad ad = (Ad) v.getTag();
		if (ad != null) {
			Framework.getInstance()
					.getEnvironment()
					.sendMessage("click_self_ad",
							new BundleBuilder().putSerializable("ad_center_ad_object", ad)
									.getBundle());

			splashImageListener.adResultListener.callback.onAdClicked();
		}
	}
}
