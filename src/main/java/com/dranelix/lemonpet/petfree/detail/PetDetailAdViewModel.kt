/*
 * Decides whether the pet detail page should show a promotional ad, using counters stored as JSON
 * in CommonDBCache, and runs the tips dialog followed by the rewarded video. The counters live in
 * one lazily loaded OpenPetAdData shared by needShowAd, onPetOpen and onAdShown. Each change
 * writes the whole object back through saveOpenPetAdData. needShowAd can only return true after
 * onPetOpen has run at least once. The first onAdShown of a window starts a ten-minute period, and
 * needShowAd refuses further ads once two have been shown inside it. showAdDialogThenVideo tells
 * its caller, through a callback, whether the pet should be closed.
 */
package com.dranelix.lemonpet.petfree.detail

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ad.provider.AdProvider
import app.ad.listener.EmptyAdCallback
import app.common.JsonUtil
import pet.detail.adtips.AdDialogListener
import pet.detail.adtips.VideoAdTipsDialog
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.appbase.ad.dranelix.FMAdManager
import com.dranelix.lemonpet.petfree.R
import com.google.gson.Gson
import app.util.CommonUtils
import app.util.Logger
import app.util.TestConfig
import app.core.manager.Framework
import kotlin.random.Random

/**
 * 宠物详情页推广广告直接相关控制
 */
class PetDetailAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 视频广告提示对话框文案列表, 随机展示
     */
    private val mDialogContentList: List<VideoAdDialogData> by lazy {
        ArrayList<VideoAdDialogData>()
    }

    /**
     * This is loaded once, on first access. If no JSON is stored, all counters start at zero.
     * Otherwise the stored string is parsed, and a parse that yields null throws through the !!.
     */
    private val mOpenPetAdData: OpenPetAdData by lazy {
        val data: String? = CommonDBCache.getString(R.string.db_open_pet_ad_data, null)
        if (data == null) {
            OpenPetAdData()
        } else {
            Gson().fromJson(data, OpenPetAdData::class.java)!!
        }
    }

    /**
     * 是否需要展示推广广告
     */
    fun needShowAd(): Boolean {
        // The test configuration turns the ad off completely.
        if (TestConfig.isEnabled()) {
            return false
        } else {
            if (CommonUtils.isEmpty(mDialogContentList)) {
                Logger.debugWithTag(TAG, "needShowAd dialogContentList is empty")
                return false
            }

            // Ten minutes is 600000 ms. With lastAdStartTime 0, meaning no ad has been shown yet,
            // the window has already expired, so coolValid is true.
            val coolValid = System.currentTimeMillis() - mOpenPetAdData.lastAdStartTime > 10 * 60 * 1000
            Logger.debugWithTag(TAG, "needShowAd=${mOpenPetAdData}, coolValid=${coolValid}")
            // A zero open count falls through to the final false, so onPetOpen must run before the
            // first check.
            if (mOpenPetAdData.petOpenCount != 0) {
                // Once the window has expired, the per-window count is reset and saved, and the ad
                // is allowed. For example, a count of 2 with the window starting 11 minutes ago
                // resets to 0 and returns true.
                if (coolValid) {
                    mOpenPetAdData.showAdPetOpenCount = 0
                    saveOpenPetAdData(mOpenPetAdData)
                } else if (mOpenPetAdData.showAdPetOpenCount >= 2) {
                    return false
                }
                return true
            }
        }

        return false
    }

    fun onAdShown() {
        // Only the first ad of a window records the start time, so the ten minutes run from that
        // ad and not from later ones.
        if (mOpenPetAdData.showAdPetOpenCount == 0) {
            mOpenPetAdData.lastAdStartTime = System.currentTimeMillis()
        }

        ++mOpenPetAdData.showAdPetOpenCount
        saveOpenPetAdData(mOpenPetAdData)
        Logger.debugWithTag(TAG,"onAdShown=${mOpenPetAdData}")
    }

    fun onPetOpen() {
        ++mOpenPetAdData.petOpenCount
        saveOpenPetAdData(mOpenPetAdData)
        Logger.debugWithTag(TAG, "onPetOpen=${mOpenPetAdData}")
    }

    /**
     * 加载并展示激励视频广告
     */
    private fun showVideoAd(activity: Activity, callback: (needClosePet: Boolean) -> Unit) {
        Logger.debugWithTag(TAG, "showVideoAd")
        // Both a successful load and closing the ad call back with needClosePet false. Clicks and
        // provider choice are only logged.
        FMAdManager.INSTANCE.loadRewardVideo(activity, 1,
            object : EmptyAdCallback() {
                override fun onAdLoaded() {
                    callback(false)
                }

                override fun onAdClicked() {
                    Logger.debugWithTag(TAG, "showVideoAd onAdClick")
                }

                override fun onAdClosed() {
                    Logger.debugWithTag(TAG, "showVideoAd onAdDismiss")
                    callback(false)
                }

                override fun onProviderChosen(ad: AdProvider) {
                    Logger.debugWithTag(TAG, "showVideoAd onAdShow")
                }

            }, "YOUR_REWARD_VIDEO_CODE_ID")
    }

    /**
     * 1. 如果文案列表不为空，弹出文案提示后展示视频广告
     * 2. 如果文案列表为空，直接回调 needClosePet = true
     */
    fun showAdDialogThenVideo(callback: (needClosePet: Boolean) -> Unit) {
        if (!CommonUtils.isEmpty(mDialogContentList)) {
            // 展示对话框
            val data: VideoAdDialogData = mDialogContentList[Random.nextInt(mDialogContentList.size)]
            // The dialog and the video both use the framework's current top activity, not an
            // activity passed in by the caller.
            val context = Framework.getInstance().environment.topActivity
            VideoAdTipsDialog.Companion().show(context, data, object : AdDialogListener {
                override fun onConfirm(dialog: VideoAdTipsDialog) {
                    dialog.dismiss()
                    // Only confirming goes on to the video. Cancelling just dismisses the dialog
                    // and never calls the callback, so the caller gets no result in that case.
                    showVideoAd(context, callback)
                }

                override fun onCancel(dialog: VideoAdTipsDialog) {
                    dialog.dismiss()
                }
            })
        } else {
            // With no tip texts, the video is skipped and the caller is told to close the pet.
            callback(true)
        }
    }

    /**
     * The whole object is serialized and replaces the record under the same key the lazy loader
     * reads.
     */
    fun saveOpenPetAdData(data: OpenPetAdData) {
        val dataStr = JsonUtil.toJson2(data)
        CommonDBCache.put(R.string.db_open_pet_ad_data, dataStr)
    }

    /**
     * 宠物打开广告展示相关数据
     */
    class OpenPetAdData(
            var lastAdStartTime: Long = 0,
            var petOpenCount: Int = 0,
            var showAdPetOpenCount: Int = 0
    ) {
        override fun toString(): String = "lastAdStartTime=${lastAdStartTime}, petOpenCount=${petOpenCount}, showAdPetOpenCount=${showAdPetOpenCount}"
    }

    companion object {
        private const val TAG = "PetDetailAdViewModel"
    }
}
