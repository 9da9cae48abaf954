/*
 * Runs the ad flow: fetchAd and fetchAdList request ads through HttpMaster and report the outcome
 * as a Bundle to an IResultListener, filterAds drops ads already clicked or shown, and openAd acts
 * on a clicked ad by its type. Clicked and shown ad ids are kept in CommonDBCache as JSON arrays
 * of longs, which markClicked and markShowed write and filterUnshown reads and, for shown ids,
 * resets.
 */
package app.ad.center2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.fileloader.FileLoader;
import cn.com.dranelix.genericframework.basic.IResultListener;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.R;
import com.dranelix.appbase.ad.model.pojo.Ad;

import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.router.PageRouter;
import app.util.CommonUtils;
import app.util.digest.Md5Hasher;
import app.util.Logger;
import app.util.ResourceUtils;
import app.core.manager.Framework;
import app.fileloader.DownloadListener;
import app.common.IntentUtil;
import app.common.ToastUtil;
import app.log.sink.StatisticsUtil;
import app.ad.center.request.AdListRequest;
import app.ad.center.request.AdRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdCenter {

    /**
     * Shared by every method that reads or writes the stored id lists; the TypeToken<List<Long>>
     * passed on reads makes Gson build Long elements instead of its default number type.
     */
    public Gson gson = new Gson();

    /**
     * 点击触发是跳转到广告页面
     */
    public void openAd(Ad ad) {
        if (ad == null)
            return;
        final String url = ad.getUrl();
        final long adId = ad.getAdId();
        // Type 100 hands the URL to PageRouter, 101 launches or downloads an app, and 102 opens
        // the URL as a deep link and logs whether that worked; any other type does nothing.
        switch (ad.getAdType()) {
            case 100:
                PageRouter.handleUrl(url);
                break;
            case 101:
                downloadApk(ad);
                break;
            case 102:
                if (IntentUtil.openUrl(url)) {
                    StatisticsUtil.onEventWithLabel("ad_launch_deep_link_suc", String.valueOf(adId));
                } else {
                    StatisticsUtil.onEventWithLabel("ad_launch_deep_link_fail", String.valueOf(adId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取广告信息
     *
     * @param adId     广告id
     * @param listener 回调
     */
    public void fetchAd(int adId, final IResultListener listener) {
        // A non-null listener always gets a Bundle: ad_center_result is true only when a non-null
        // Ad came back, and then the Ad is stored under ad_center_ad_object.
        HttpMaster.INSTANCE.request(new AdRequest(adId), new Callback<Ad>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                if (listener != null) {
                    Bundle result = new Bundle();
                    result.putBoolean("ad_center_result", false);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(DataFrom from, Ad ad) {
                if (listener != null) {
                    Bundle result = new Bundle();
                    if (ad != null) {
                        result.putSerializable("ad_center_ad_object", ad);
                        result.putBoolean("ad_center_result", true);
                    } else {
                        result.putBoolean("ad_center_result", false);
                    }
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * 获取广告数据列表
     *
     * @param adAreaId 广告区域id
     */
    public void fetchAdList(int adAreaId, final IResultListener listener, final boolean filterShown) {
        HttpMaster.INSTANCE.request(new AdListRequest(adAreaId), new Callback<List<Ad>>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                if (listener != null) {
                    Bundle result = new Bundle();
                    result.putBoolean("ad_center_result", false);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(DataFrom from, List<Ad> ad) {
                if (listener != null) {
                    Bundle result = new Bundle();
                    // A successful call sets ad_center_result to true even when the list is empty;
                    // ad_center_has_data is what tells the caller whether any ads arrived.
                    if (CommonUtils.isEmpty(ad)) {
                        result.putBoolean("ad_center_has_data", false);
                    } else {
                        // 过滤广告
                        result.putSerializable("ad_center_ad_object", (Serializable) filterAds(ad, filterShown));
                        result.putBoolean("ad_center_has_data", true);
                    }
                    result.putBoolean("ad_center_result", true);
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * 过滤广告
     *
     * @param ads              广告列表
     * @param returnAllIfEmpty 如果广告全部被过滤，是否返回全部广告，如果否则返回null
     * @return 过滤后的广告
     */
    public List<Ad> filterAds(List<Ad> ads, boolean returnAllIfEmpty) {
        // 过滤掉已点击的广告
        List<Ad> ads1 = filterUnshown(false, ads, false);
        // 过滤掉已展示的广告
        if (ads1 != null) {
            // Example: ads 1, 2, 3 with 2 clicked and 1, 3 shown leave 1, 3 after the clicked
            // pass; the shown pass finds none unshown, removes 1 and 3 from the shown list, and
            // returns 1, 3 or null depending on returnAllIfEmpty.
            return filterUnshown(true, ads1, returnAllIfEmpty);
        } else {
            // Reaching this branch means every ad was clicked, so null is returned whatever
            // returnAllIfEmpty says.
            return ads1;
        }
    }

    /**
     * Keeps, in input order, the ads whose id is absent from the stored clicked list
     * (showedOrClicked false) or shown list (true); when none remain it returns ads if
     * defaultNoEmpty, otherwise null.
     */
    public final List<Ad> filterUnshown(boolean showedOrClicked, List<Ad> ads, boolean defaultNoEmpty) {
        String showedAds = CommonDBCache.INSTANCE.getString(showedOrClicked ? R.string.db_splash_showed_ad_list : R.string.db_splash_clicked_ad_list);
        List<Ad> unshowedAds = new ArrayList<>();
        // With nothing stored yet, the input list is returned unchanged, skipping both the reset
        // and the empty-result rule below.
        if (showedAds == null) {
            return ads;
        }
        List<Long> listShowedAd = gson.fromJson(showedAds, new TypeToken<List<Long>>() {
        }.getType());
        for (Ad ad : ads) {
            if (!listShowedAd.contains(ad.getAdId())) {
                unshowedAds.add(ad);
            }
        }
        // Once every candidate has been shown, their ids are removed from the stored shown list so
        // later calls treat them as unseen again; ids of ads not in this list stay, and the
        // clicked list is never reset.
        if (showedOrClicked) {
            // 如果所有的都展现过了
            if (unshowedAds.size() == 0 && listShowedAd.size() != 0) {
                for (Ad ad : ads) {
                    listShowedAd.remove(ad.getAdId());
                }
                CommonDBCache.INSTANCE.put(R.string.db_splash_showed_ad_list, gson.toJson(listShowedAd));
            }
        }
        // This check runs after the reset, so the current call still returns ads or null; only
        // later calls see the reset ads as unshown.
        if (unshowedAds.size() == 0) {
            if (defaultNoEmpty) {
                return ads;
            } else {
                return null;
            }
        }
        return unshowedAds;
    }

    /**
     * Launches the app if its package is installed; otherwise downloads the APK into the ad APK
     * cache directory and installs it on completion. If that directory is unavailable, nothing
     * happens.
     */
    public final void downloadApk(Ad ad) {
        String downloadUrl = ad.getUrl();
        // 先判断是否已安装，已安装，直接打开该app，否则下载apk
        final String packageName = ad.getAppPackage();
        if (!TextUtils.isEmpty(packageName) && CommonUtils.isPackageInstalled(RuntimeContext.getContext(), packageName, 0)) {
            CommonUtils.launchApp(RuntimeContext.getContext(), packageName);
        } else {
            final long adId = ad.getAdId();
            File fileDir = AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AdApk);
            if (fileDir != null) {
                // Naming the file by the MD5 of the download URL gives a given URL the same path
                // on every attempt.
                File file = new File(fileDir, Md5Hasher.md5(downloadUrl) + ".apk");
                FileLoader.INSTANCE.downloadFile(file.getAbsolutePath(), downloadUrl, false, true, new DownloadListener() {
                    @Override
                    public void onError(String url, String fail) {
                        Logger.debug("onLoadingFailed url = " + url + ", fail = " + fail);
                    }

                    @Override
                    public void onComplete(String url, String filePath) {
                        StatisticsUtil.onEventWithLabel("AD_download_suc", String.valueOf(adId));
                        Activity activity = Framework.getInstance().getEnvironment().getTopActivity();
                        // Installing needs a live activity; if none is on top or it is finishing,
                        // the downloaded file stays in the cache with no install prompt.
                        if (activity != null && !activity.isFinishing()) {
                            CommonUtils.installApk(activity, filePath);
                        }
                    }

                    @Override
                    public void onProgress(String url, int progress) {
                        Logger.debug("onLoadingProgressUpdate url = " + url + ", progress = " + progress);
                    }

                    @Override
                    public void onStart(String url) {
                        StatisticsUtil.onEventWithLabel("AD_download_start", String.valueOf(adId));
                        ToastUtil.showLongMessage(ResourceUtils.getString(R.string.toast_start_download));
                    }
                });
            }

        }
    }

    /**
     * Adds adId to the stored clicked list only if absent, then writes the whole list back;
     * filterUnshown reads this list when showedOrClicked is false.
     */
    public void markClicked(long adId) {
        String showedAds = CommonDBCache.INSTANCE.getString(R.string.db_splash_clicked_ad_list);
        List<Long> listClickedAd = null;
        if (showedAds == null) {
            listClickedAd = new ArrayList<>();
        } else {
            listClickedAd = gson.fromJson(showedAds, new TypeToken<List<Long>>() {
            }.getType());
        }
        if (!listClickedAd.contains(adId)) {
            listClickedAd.add(adId);
        }
        CommonDBCache.INSTANCE.put(R.string.db_splash_clicked_ad_list, gson.toJson(listClickedAd));
    }

    /**
     * Works like markClicked but on the shown list, which filterUnshown may later shrink.
     */
    public void markShowed(long adId) {
        String showedAds = CommonDBCache.INSTANCE.getString(R.string.db_splash_showed_ad_list);
        List<Long> listShowedAd = null;
        if (showedAds == null) {
            listShowedAd = new ArrayList<>();
        } else {
            listShowedAd = gson.fromJson(showedAds, new TypeToken<List<Long>>() {
            }.getType());
        }
        if (!listShowedAd.contains(adId)) {
            listShowedAd.add(adId);
        }
        CommonDBCache.INSTANCE.put(R.string.db_splash_showed_ad_list, gson.toJson(listShowedAd));
    }
}
