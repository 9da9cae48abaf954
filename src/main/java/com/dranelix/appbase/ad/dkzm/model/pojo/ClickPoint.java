/*
 * Serializable holder for the x and y of a last down position and a last up position; @Keep keeps
 * the class through code shrinking.
 */
package com.dranelix.appbase.ad.dkzm.model.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ClickPoint implements Serializable {

	/**
	 * Every coordinate starts at -999 and keeps that value until its setter is called.
	 */
	private int lastDownX = -999;
	private int lastDownY = -999;
	private int lastUpX = -999;
	private int lastUpY = -999;

	public int getLastDownX() {
		return lastDownX;
	}

	public int getLastDownY() {
		return lastDownY;
	}

	public int getLastUpX() {
		return lastUpX;
	}

	public int getLastUpY() {
		return lastUpY;
	}

	public void setLastDownX(int lastDownX) {
		this.lastDownX = lastDownX;
	}

	public void setLastDownY(int lastDownY) {
		this.lastDownY = lastDownY;
	}

	public void setLastUpX(int lastUpX) {
		this.lastUpX = lastUpX;
	}

	public void setLastUpY(int lastUpY) {
		this.lastUpY = lastUpY;
	}
}
