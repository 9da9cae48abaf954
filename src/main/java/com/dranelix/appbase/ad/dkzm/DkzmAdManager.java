/*
 * Singleton that fetches one ad per slot, reports when it is shown or clicked, and sends the ad's
 * tracking URLs at each stage. getAd throttles requests per position and hands the first returned
 * item to the caller. onShow sends the view URLs. onClick sends the click URLs, then either
 * downloads an app or opens a deep link or web page. Downloaded items wait in mStartInstallList
 * until a package-added or package-replaced notification names their package, which sends the
 * install-success URLs.
 */
package com.dranelix.appbase.ad.dkzm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import app.ad.request.AdRequester;
import app.ad.request.dkzm.AdReportTask;
import app.common.FormatUtil;
import app.common.ToastUtil;
import app.log.sink.StatisticsUtil;
import app.util.CommonUtils;
import app.util.Logger;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.core.manager.NotificationListener;
import app.util2.BundleBuilder;
import app.util.digest.Md5Hasher;
import app.fileloader.DownloadListener;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.fileloader.FileLoader;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.R;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;
import com.dranelix.appbase.ad.dkzm.model.pojo.ClickPoint;
import com.dranelix.appbase.widget.CommonWebviewFragment;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public enum DkzmAdManager {
    INSTANCE;

    private static final String TAG = "DkzmAdManager";

    /**
     * Minimum gap in ms between two loads for the same position; a call exactly 1000 ms after the
     * last one is let through.
     */
    public static final long LOAD_COOL_TIME = 1000L; // ms

    private int mAdIndex = 0;

    /**
     * Last load time in ms per ad position. It is set before the request is sent, so failed or
     * empty loads also start the cool-down.
     */
    private SparseArray<Long> mLastLoadTimeMap = new SparseArray<>();

    /**
     * Items whose installer has been opened and that are still waiting for a package notification;
     * AdItem does not override equals, so contains here compares references.
     */
    private LinkedList<GetAdResponse.AdItem> mStartInstallList = new LinkedList<>();

    private AdRequester mDkzmModel = new AdRequester();

    private NotificationListener mNotify = new NotificationListener() {
        @Override
        public void onNotify(Notification2 notification) {
            String packName = notification.data.getString("package_name");
            switch (notification.name) {
                case "package_action_replaced":
                case "package_action_added":
                    // Takes the first pending item whose package name equals the notified one. The
                    // loop breaks right after remove because going on iterating a LinkedList after
                    // removing from it would throw ConcurrentModificationException.
                    for (GetAdResponse.AdItem adItem : mStartInstallList) {
                        if (adItem.getPackName().equals(packName)) {
                            mStartInstallList.remove(adItem);
                            // 上报安装完成数据
                            reportUrls(adItem.getInstallSuc(), new ClickPoint());
                            break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs once, when INSTANCE is first used, and registers the same listener for both package
     * events.
     */
    DkzmAdManager() {
        Framework.getInstance().getEnvironment().addNotificationListener("package_action_added", mNotify);
        Framework.getInstance().getEnvironment().addNotificationListener("package_action_replaced", mNotify);
    }

    public interface AdListener {
        void onNoAd();

        void onAdLoaded(GetAdResponse.AdItem adVo);
    }

    /**
     * Requests an ad and gives listener the first item, or calls onNoAd on failure or an empty
     * list. A call within LOAD_COOL_TIME of the last one for the same position returns without
     * calling listener at all. For example, after a load at t=5000, a call at t=5600 (gap 600) is
     * dropped and one at t=6000 (gap 1000) goes ahead. position only keys the throttle and is not
     * passed to the request.
     */
    public void getAd(final Context mContext, final AdListener listener, int position) {
        Long lastLoadTime = mLastLoadTimeMap.get(position);
        if (lastLoadTime != null && System.currentTimeMillis() - lastLoadTime < LOAD_COOL_TIME) {
            return;
        }
        mLastLoadTimeMap.put(position, System.currentTimeMillis());

        mAdIndex = mAdIndex % Integer.MAX_VALUE;
        Logger.debug("getAd index = " + mAdIndex + ", position = " + position);
        mDkzmModel.requestAd(new AdRequester.AdRequestListener() {
            @Override
            public void onFailure() {
                listener.onNoAd();
            }

            @Override
            public void onSuccess(GetAdResponse response) {
                if (response == null || response.getAdList() == null || response.getAdList().size() == 0) {
                    listener.onNoAd();
                } else {
                    List<GetAdResponse.AdItem> adList = response.getAdList();
                    if (!CommonUtils.isEmpty(adList)) {
                        //TODO: support list display
                        listener.onAdLoaded(adList.get(0));
                    }
                }
            }
        });
    }

    /**
     * Works on a clone, so fields that fillClickUrls sets land on the copy rather than the
     * caller's item; Object.clone is shallow, so list contents stay shared. If cloning fails, the
     * original item is used.
     */
    public void onClick(GetAdResponse.AdItem adVo, ClickPoint point) {
        Logger.debugWithTag(TAG, "dkzm onClick");
        GetAdResponse.AdItem cs = null;
        try {
            cs = adVo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (cs != null)
            adVo = cs;

        //上报click url
        mDkzmModel.fillClickUrls(adVo, point);
        if (!CommonUtils.isEmpty(adVo.getClickUrls())) {
            Logger.debugWithTag(TAG, "dkzm report onClick");
            for (String urls : adVo.getClickUrls()) {
                HttpMaster.INSTANCE.request(new AdReportTask(urls), null);
            }
        }

        // adType 2 (marked as app in AdItem) starts an APK download; any other value takes the
        // link path.
        if (adVo.getAdType() == 2) {
            StatisticsUtil.onEventWithLabel("ad_dkzm_download_click", "应用下载");
            downloadApk(adVo, point);
        } else {
            StatisticsUtil.onEventWithLabel("ad_dkzm_link_click", "外链");
            //跳转，要尝试DeeLink
            if (!TextUtils.isEmpty(adVo.getDeepLink())) {
                // Starts the deep link only if some activity resolves it; otherwise it falls back
                // to deepBack, then clickUrl, in the in-app web page. Any exception, such as a
                // null current activity or a bad URI, is printed and dropped.
                try {
                    Uri uri = Uri.parse(adVo.getDeepLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Activity context = Framework.getInstance()
                            .getEnvironment()
                            .getCurrentActivity();
                    ActivityInfo act = intent.resolveActivityInfo(context.getPackageManager(), intent.getFlags());
                    if (act == null) {
                        if (!TextUtils.isEmpty(adVo.getDeepBack())) {
                            openWebPage(adVo.getDeepBack());
                        } else if (!TextUtils.isEmpty(adVo.getClickUrl())) {
                            openWebPage(adVo.getClickUrl());
                        }
                    } else {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(adVo.getClickUrl())) {
                openWebPage(adVo.getClickUrl());
            }
        }
    }

    public final void openWebPage(String url) {
        Framework.getInstance().getEnvironment().startFragment(CommonWebviewFragment.class.getName(),
                new BundleBuilder()
                        .putString("url", url)
                        .putBoolean("original_ua", true) //TODO: 根据条件选择是否使用原始UA进行加载
                        .getBundle());
    }

    /**
     * Sends each URL as an AdReportTask with no callback, so results are not seen; a null list
     * sends nothing.
     */
    public final void reportUrls(List<String> urls, ClickPoint point) {
        if (urls != null) {
            for (String v : urls) {
                HttpMaster.INSTANCE.request(new AdReportTask(v), null);
            }
        }
    }

    /**
     * Downloads clickUrl into the recommend-app cache as md5(url).apk, so the same URL always maps
     * to the same file name. onStart shows a toast and sends the download-start URLs. onComplete
     * sends the download-success URLs and, when a path is given, queues the item, opens the
     * installer and sends the install-start URLs. An empty clickUrl does nothing.
     */
    public final void downloadApk(final GetAdResponse.AdItem adVo, final ClickPoint point) {
        Logger.debugWithTag(TAG, "dkzm download");
        File file = AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.RecommendApp);
        final String url = adVo.getClickUrl();
        if (!TextUtils.isEmpty(url)) {
            final File hello = new File(file, Md5Hasher.md5(url) + ".apk");
            FileLoader.INSTANCE.downloadFile(hello.getAbsolutePath(), url, true, true, new DownloadListener() {
                @Override
                public void onComplete(String url, String path) {
                    Logger.debugWithTag(TAG, "dkzm report download suc");
                    StatisticsUtil.onEvent("ad_dkzm_download_suc");
                    reportUrls(adVo.getDownSuc(), point);
                    if (!TextUtils.isEmpty(path)) {
                        //TODO check apk & install fail report.
                        if (!mStartInstallList.contains(adVo))
                            mStartInstallList.add(adVo);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The APK MIME type makes this view intent go to the package installer.
                        intent.setDataAndType(FormatUtil.getFileUri(intent, new File(path)), "application/vnd.android.package-archive");
                        Framework.getInstance().getEnvironment().getCurrentActivity().startActivity(intent);

                        //TODO check fail & report.
                        Logger.debugWithTag(TAG, "dkzm report install start");
                        StatisticsUtil.onEvent("ad_dkzm_install_start");
                        reportUrls(adVo.getInstallStart(), point);
                    }
                }

                @Override
                public void onStart(String url) {
                    ToastUtil.showResToast(R.string.toast_start_download);
                    //start download, report
                    Logger.debugWithTag(TAG, "dkzm report download start");
                    StatisticsUtil.onEvent("ad_dkzm_download_start");
                    reportUrls(adVo.getDownStart(), point);
                }

                @Override
                public void onError(String url, String path) {
                    StatisticsUtil.onEvent("ad_dkzm_download_fail");
                }

                @Override
                public void onProgress(String string, int i) {
                }
            });
        }
    }

    /**
     * Fills each view URL through replaceMacros with an empty ClickPoint; the callback ignores
     * both outcomes.
     */
    public void onShow(GetAdResponse.AdItem adVo) {
        Logger.debugWithTag(TAG, "onShow");
        StatisticsUtil.onEvent("ad_dkzm_show");
        for (String url : adVo.getViewUrls()) {
            HttpMaster.INSTANCE.request(new AdReportTask(mDkzmModel.replaceMacros(url, new ClickPoint())), new Callback() {
                @Override
                public void onError(DataFrom dataFrom, ErrorInfo errorInfo) {
                }

                @Override
                public void onSuccess(DataFrom dataFrom, Object obj) {
                }
            });
        }
    }
}
