/*
 * Plain data holder for two visibility flags and a list of gift entries, each with a type, a URL
 * and an integer weight. With no name annotations, any reflection-based mapping uses the
 * snake_case field names as they stand, and @Keep keeps those names through shrinking.
 */
package com.dranelix.appbase.ad.model.pojo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GiftAd {

	private boolean home_visible;
	private boolean personal_visible;
	/**
	 * Null until set, unlike the two flags, which start false.
	 */
	private List<GiftAdListBean> gift_ad_list;

	public boolean isHome_visible() {
		return home_visible;
	}

	public void setHome_visible(boolean home_visible) {
		this.home_visible = home_visible;
	}

	public boolean isPersonal_visible() {
		return personal_visible;
	}

	public void setPersonal_visible(boolean personal_visible) {
		this.personal_visible = personal_visible;
	}

	public List<GiftAdListBean> getGift_ad_list() {
		return gift_ad_list;
	}

	public void setGift_ad_list(List<GiftAdListBean> gift_ad_list) {
		this.gift_ad_list = gift_ad_list;
	}

	@Keep
	public static class GiftAdListBean {

		private String gift_ad_type;

		private String gift_ad_url;

		private int gift_ad_weight;

		public String getGift_ad_type() {
			return gift_ad_type;
		}

		public void setGift_ad_type(String gift_ad_type) {
			this.gift_ad_type = gift_ad_type;
		}

		public String getGift_ad_url() {
			return gift_ad_url;
		}

		public void setGift_ad_url(String gift_ad_url) {
			this.gift_ad_url = gift_ad_url;
		}

		public int getGift_ad_weight() {
			return gift_ad_weight;
		}

		public void setGift_ad_weight(int gift_ad_weight) {
			this.gift_ad_weight = gift_ad_weight;
		}
	}
}
