/*
 * Data holder for an integer weight and a list of strings read from the key ad_list.
 */
package com.dranelix.appbase.ad.model.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SplashAd {

	public int weight;

	@SerializedName("ad_list")
	public List<String> adList;
}
